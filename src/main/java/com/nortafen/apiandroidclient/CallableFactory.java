package com.nortafen.apiandroidclient;

import android.content.Context;

import com.nortafen.apiandroidclient.broadcasts.BaseRequest;
import com.nortafen.apiandroidclient.broadcasts.RequestTask;

import java.util.concurrent.Callable;

/**
 * Wraps a request in a RequestTask bound to the given context.
 */
public class CallableFactory {
    public Callable createCallable(Context context, BaseRequest request) {
        return new RequestTask(context, request);
    }
}
