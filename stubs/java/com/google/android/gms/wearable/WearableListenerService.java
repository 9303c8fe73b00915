// Stand-in for play-services-wearable's com.google.android.gms.wearable.WearableListenerService (not served by any
// registry): the service that hears data changes and messages from a watch; with no watch paired nothing arrives.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
