package com.nortafen.apiandroidclient;

import android.content.Context;

import com.nortafen.apiandroidclient.broadcasts.BaseRequest;
import com.nortafen.apiandroidclient.broadcasts.RequestCallable;

import java.util.concurrent.Callable;

/**
 * Wraps a request in a RequestCallable bound to the given context.
 */
public class CallableFactory {
    public Callable createCallable(Context context, BaseRequest request) {
        return new RequestCallable(context, request);
    }
}
