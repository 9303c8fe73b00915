/*
 * Two entry points for a JSON response together with its context; the second also takes a
 * serialResponse flag.
 */
package com.nortafen.apiandroidclient;

import android.content.Context;

import org.json.JSONObject;

public interface ResponseHandler {
     void handleJsonResponse(Context context, JSONObject json);
     void handleJsonResponseWithStatus(Context context, JSONObject json, boolean serialResponse);
}
