/*
 * Delivers lock-history broadcasts to the listener of a LockHistoryRequester, and does nothing
 * once that weakly held listener has been collected. A success broadcast is parsed from its event
 * JSON extra into Events with the requester's Gson and passed on with the lock id.
 */
package com.nortafen.apiandroidclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortafen.apiandroidclient.model.Events;

class LockHistoryReceiver extends BroadcastReceiver {
    final LockHistoryRequester requester;

    LockHistoryReceiver(LockHistoryRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LockHistoryListener listener = requester.listenerRef.get();

        if(listener != null) {
            // Any other action is passed to onFailure unchanged. The requester registers this
            // receiver for the fail and connection-fail actions.
            if(action.equals("com.nortafen.kevo.USER_GET_LOCK_HISTORY_SUCCESS_BROADCAST")){
                String eventJson = intent.getStringExtra("com.nortafen.kevo.LOCK_EVENT_KEY");
                listener.onHistoryLoaded(intent.getStringExtra("com.nortafen.kevo.LOCK_ID_KEY"),
                        requester.gson.fromJson(eventJson, Events.class));

            } else {
                listener.onFailure(action);
            }
        }
    }
}
