/*
 * Adapts one Intent to a Callable: call passes it to NetworkService.handleIntent on whichever
 * thread invokes it, and always returns null.
 */
package com.nortafen.apiandroidclient;

import android.content.Intent;

import java.util.concurrent.Callable;

class ServiceIntentCall implements Callable {
    final Intent intent;
    final NetworkService service;

    ServiceIntentCall(NetworkService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public Object call() {
        service.handleIntent(intent);
        return null;
    }
}
