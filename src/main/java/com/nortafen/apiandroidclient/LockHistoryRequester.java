package com.nortafen.apiandroidclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

//Request your lock history like THIS.
//
//1. LockHistoryRequester hr = new LockHistoryRequester(activity, listener);
//2. [onResume() or whatever]
//      hr.register();
//3. hr.requestHistory(lockId, pageNumber);
//4. [onPause() or whatever]
//      hr.unregister();
public class LockHistoryRequester {
    /**
     * Null while unregistered; register() replaces it and unregister() clears it.
     */
    private BroadcastReceiver receiver;
    com.google.gson.Gson gson;
    /**
     * Weak references let the listener and context be collected. After that, results are dropped
     * without notice.
     */
    WeakReference<LockHistoryListener> listenerRef;
    private WeakReference<Context> contextRef;

    public LockHistoryRequester(Context context, LockHistoryListener listener) {
        receiver = null;
        gson = new com.google.gson.Gson();

        // A null context fails here at construction; a null listener is accepted.
        if(context == null) {
            throw new IllegalStateException("Context is null.");
        }

        listenerRef = new WeakReference<>(listener);
        contextRef = new WeakReference<>(context);
    }

    public void register() {

        // Any previous receiver is removed first, so only one is registered at a time.
        if(receiver != null) {
            unregister();
        }

        receiver = new LockHistoryReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nortafen.kevo.USER_GET_LOCK_HISTORY_SUCCESS_BROADCAST");
        filter.addAction("com.nortafen.kevo.USER_GET_LOCK_HISTORY_FAIL_BROADCAST");
        filter.addAction("com.nortafen.kevo.CONNECTION_FAIL_BROADCAST");

        // Registered through LocalBroadcastManager rather than Context.registerReceiver, so unregister() must go
        // through LocalBroadcastManager as well.
        android.support.v4.content.LocalBroadcastManager.getInstance(contextRef.get()).registerReceiver(receiver, filter);
    }

    /**
     * Requests a page of the Lock's history.
     *
     * @param lockId The ID of the lock.
     * @param pageNumber The number of the page of history to get.
     */
    public void requestHistory(String lockId, int pageNumber) {
        Context context = contextRef.get();

        // Does nothing if the context was collected or lockId is null, and no failure is reported.
        if(context != null && lockId != null){
            Intent intent = new Intent(context, NetworkService.class);
            intent.setAction("com.nortafen.kevo.USER_GET_LOCK_HISTORY_ACTION");
            intent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
            intent.putExtra("com.nortafen.kevo.EVENT_PAGE_NUMBER", pageNumber);
            context.startService(intent);
        }
    }

    /**
     * Removes the receiver.
     */
    public void unregister() {
        android.support.v4.content.LocalBroadcastManager.getInstance(contextRef.get()).unregisterReceiver(receiver);
        receiver = null;
    }
}
