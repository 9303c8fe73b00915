package com.nortafen.apiandroidclient;

import com.nortafen.apiandroidclient.model.Events;

/**
 * Invoked from LockHistoryReceiver only while the requester is registered and the listener is
 * still reachable.
 */
public interface LockHistoryListener {
    /**
     * Called with a lock's Events object.
     *
     * @param lockId The ID of the locks for which the history was requested.
     * @param events The Events object containing the lock's history.
     */
    void onHistoryLoaded(String lockId, Events events);

    /**
     * Called when a request to load lock history fails.
     * Possible values of action: {@code "com.nortafen.kevo.USER_GET_LOCK_HISTORY_FAIL_BROADCAST"} or {@code "com.nortafen.kevo.CONNECTION_FAIL_BROADCAST"}.
     *
     * @param action A broadcast action describing the type of failure.
     */
    void onFailure(String action);
}
