/*
 * Runs each BaseRequest passed to execute on the background thread, one after another, calling
 * runWithTimeout with the stored context, and returns no result.
 */
package com.nortafen.apiandroidclient;

import android.content.Context;
import android.os.AsyncTask;

import com.nortafen.apiandroidclient.broadcasts.BaseRequest;

class RequestTask extends AsyncTask<BaseRequest, Void, Void> {
    Context context;

    RequestTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(BaseRequest... params) {
        for(BaseRequest request : params) {
            request.runWithTimeout(context);
        }
        return null;
    }
}
