package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;
import android.content.Intent;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.AuthProvider;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.response.KevoResponse;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Base request type for API communication
 *
 * @param <T> type of class to serialize from the returned JSON
 */
public abstract class BaseRequest<T> {
    /**
     * Builds the success action string, e.g. "UserLoginRequest" gives
     * "com.nortafen.kevo.request.UserLoginRequest.SUCCESS". Each subclass keeps the result in a
     * public constant so receivers can match on it.
     */
    protected static String successAction(String requestName) {
        return "com.nortafen.kevo.request." + requestName + ".SUCCESS";
    }
    /**
     * Same as successAction but ending in ".FAIL", so both actions of one request share a prefix.
     */
    protected static String failAction(String requestName) {
        return "com.nortafen.kevo.request." + requestName + ".FAIL";
    }

    /**
     * Must be set before the request runs, because connect and getUserId dereference it.
     */
    protected AuthProvider accountManager;

    private Callable callable;

    /**
     * Must be implemented by all requests.
     *
     * @param context Context to use to build the ApiConnection with
     * @return An ApiConnection ready to run
     */
    public abstract ApiConnection connect(Context context);

    /**
     * Override to send an optional local broadcast when the request finished successfully and is parsed
     *
     * @return Broadcast action to send with a local broadcast
     */
    protected String getSuccessAction() {
        return null;
    }

    /**
     * Override to send an optional local broadcast when the request finished unsuccessfully
     *
     * @return Broadcast action to send with a local broadcast
     */
    protected String getFailAction() {
        return null;
    }

    public void setAccountManager(AuthProvider accountManager) {
        this.accountManager = accountManager;
    }

    public void setCallable(Callable callable) {
        this.callable = callable;
    }

    /**
     * This is an optional override if your class needs to do any processing of the response before
     * the broadcasts are sent.
     *
     * @param context Context args for actions that need to take place in super classes
     * @param response The broadcast's associated response
     */
    protected void handleResult(Context context, KevoResponse<T> response){

    }

    protected String getUserId(Context context) throws AccountLoadException {
        return accountManager.getAccounts(context).getClientId();
    }

    /**
     * Lets the request handle the response, then sends its success action if it has one
     */
    public void sendSuccessBroadcast(Context context, BaseRequest baseRequest, KevoResponse jsonObjectKevoResponse) {
        // handleResult runs before any broadcast and on both success and failure. Overrides must
        // check isSuccess and must accept a null response, which runWithTimeout passes.
        baseRequest.handleResult(context, jsonObjectKevoResponse);

        String successAction = baseRequest.getSuccessAction();
        if (successAction != null) {
            android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(successAction));
        }
    }

    /**
     * Lets the request handle the response, then sends its fail action if it has one
     */
    public void sendFailureBroadcast(Context context, BaseRequest baseRequest, KevoResponse jsonObjectKevoResponse) {
        baseRequest.handleResult(context,jsonObjectKevoResponse);

        String failAction = baseRequest.getFailAction();
        if (failAction != null) {
            android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(failAction));
        }
    }

    /**
     * Executes a request with a 1 minute timeout using the Java Future interface
     * @param context Context for executing this intent
     */
    public void runWithTimeout(Context context) {
        // A null context skips the request entirely and sends no broadcast.
        if(context != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // setCallable must be called first. submit rejects a null task with a
            // NullPointerException, and that is thrown outside the try.
            Future future = executor.submit(callable);

            try {
                // Waits at most 60 seconds. The result is discarded; only completion matters.
                future.get(60, TimeUnit.SECONDS);
            } catch (Exception e) {
                // Reached on timeout, on interruption, or on any exception from the callable,
                // including unchecked ones from connect. All of these become one failure with no
                // response.
                Logger.logFailure("Timed out!", e);
                sendFailureBroadcast(context, BaseRequest.this, null);
            }

            // Interrupts the worker if it is still running. A new executor is made per call, so it
            // is released here.
            executor.shutdownNow();
        }
    }
}
