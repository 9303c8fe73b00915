package com.nortafen.kevo.util;

import android.content.Context;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.b.storage.DoorLock;
import com.nortafen.kevo.integrations.WearSyncManager;

import org.json.JSONObject;

/**
 * Static service methods for accounts.
 */
public class AccountRequests {

    /**
     * Wrapper for {@link DoorLock#sync(Context, JSONObject, boolean, AccountSource)}
     * that also syncs with the wearable afterwards.
     */
    public static void sendRequestAndRefresh(Context context, JSONObject request, boolean startImmediately, AccountSource source) {
        // The wearable sync starts only after DoorLock.sync returns.
        DoorLock.sync(context, request, startImmediately, source);
        WearSyncManager.getInstance(context).syncWithWear();
    }
}
