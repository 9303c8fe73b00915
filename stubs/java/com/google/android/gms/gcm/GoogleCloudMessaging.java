// Stand-in for play-services-gcm's com.google.android.gms.gcm.GoogleCloudMessaging (not served by any registry):
// register() hands back a token made on this device and kept per sender; pushes are the
// com.google.android.c2dm.intent.RECEIVE intents the app's receiver gets, and getMessageType reads their type.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("no sender id");
        }
        String key = "token:" + TextUtils.join(",", senderIds);
        SharedPreferences tokens = context.getSharedPreferences("gcm_stand_in_tokens", Context.MODE_PRIVATE);
        String token = tokens.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokens.edit().putString(key, token).commit();
        }
        return token;
    }

    public String getMessageType(Intent intent) {
        if (intent == null || !RECEIVE.equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
