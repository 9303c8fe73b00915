package com.nortafen.kevo.network;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.util.notification.NotificationDispatcher;

/**
 * This {@code IntentService} does the actual handling of the messsage GCM pushes to the device.
 */
public class GcmIntentService extends IntentService {

    /**
     * Null until onCreate finishes the injection; onHandleIntent relies on it being set.
     */
    NotificationDispatcher gcmHandler;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((KevoApplication) getApplicationContext())
                .getInjectorComponent().getInjector().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Only non-empty data messages are dispatched. Other message types still fall through to
        // the completion call below.
        if (extras != null && !extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            gcmHandler.dispatch(extras);
        }
        // Signal the receiver that the work for this intent is complete.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
