/*
 * Runs Logger.broadcastOverUdp for one message on an AsyncTask background thread, so the socket
 * work stays off the thread that calls execute.
 */
package com.nortafen.analytics;

import android.content.Context;
import android.os.AsyncTask;

final class BroadcastTask extends AsyncTask<Void, Void, Void> {

    final Context context;
    final String message;

    BroadcastTask(Context ctx, String msg) {
        context = ctx;
        message = msg;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Logger.broadcastOverUdp(context, message);
        return null;
    }
}
