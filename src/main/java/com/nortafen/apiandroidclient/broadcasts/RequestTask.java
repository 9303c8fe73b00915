/*
 * Runs one request end to end as a Callable: it builds the connection through the request's
 * connect, executes it, and copies the payload and status codes into a KevoResponse. It then hands
 * that response to the request's success or failure broadcast path. A null connection ends the
 * call with only a logged error, so no broadcast is sent from here in that case.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.response.KevoResponse;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Runs a request and executes the HTTP connection, then
 * collects the response and broadcasts the result.
 */
public class RequestTask implements Callable {
    private BaseRequest request;
    private Context context;

    public RequestTask(Context context, BaseRequest request) {
        this.request = request;
        this.context = context;
    }

    @Override
    public Object call() {
        KevoResponse kevoResponse = new KevoResponse();

        // If an IOException is thrown, the response keeps only the fields set before it, and its
        // isSuccess value then picks the broadcast below.
        try {
            ApiConnection connection = request.connect(context);
            if (connection != null) {
                if (connection.execute()) {
                    kevoResponse.setSuccess(true)
                            .setPayload(connection.getResponse());
                } else {
                    kevoResponse.setSuccess(false)
                            .setPayload(connection.getErrorResponse());
                }

                kevoResponse.setStatusCode(connection.getResponseCode())
                        .setSubStatusCode(connection.getSubstatusCode());

            } else {
                Logger.logError("Received a null connection!");
                return null;
            }
        } catch (IOException e) {
            Logger.logFailure("Failed to process network request!", e);
        }

        // Send result broadcasts
        if (kevoResponse.isSuccess()) {
            request.sendSuccessBroadcast(context, request, kevoResponse);
        } else {
            request.sendFailureBroadcast(context, request, kevoResponse);
        }

        // Always returns null; results reach callers only through the broadcasts.
        return null;
    }
}
