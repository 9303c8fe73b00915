/*
 * Handler bound to the service's worker looper; each message carries an Intent in obj, which it
 * hands to ForegroundService.dispatchIntent on that thread.
 */
package com.nortafen.support.bluetooth.foreground;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {
    final ForegroundService service;
    public ServiceHandler(ForegroundService service, Looper looper) {
        super(looper);
        this.service = service;
    }
    @Override
    public void handleMessage(Message msg) {
        service.dispatchIntent((Intent) msg.obj);
    }
}
