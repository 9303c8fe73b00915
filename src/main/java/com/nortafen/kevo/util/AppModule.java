/*
 * Holds the top-level provider methods that the factories in this package call: each one does a
 * Context-based singleton lookup, reads a store or creates a new object. Factories such as
 * ApiClientFactory and StorageFactory delegate to these methods and reject null results.
 */
package com.nortafen.kevo.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.apiandroidclient.ConnectionManager;
import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.lockstore.DeviceInfoStore;
import com.nortafen.lockstore.KeyValueStore;
import com.nortafen.lockstore.LockManager;
import com.nortafen.kevo.network.AccountProvider;

/**
 * Used for the top level dependency injection
 */
public class AppModule {

    /**
     * @return a new {@link AccountProvider}
     */
    AccountSource provideApiClient() {
        return new AccountProvider();
    }

    /**
     * Reads the stored DeviceInfo from the given store; DeviceInfoFactory, unlike the other
     * factories here, does not null-check this result.
     */
    DeviceInfo provideDeviceInfo(DeviceInfoStore sessionManager) {
        return sessionManager.get();
    }


    LockManager provideLockManager(Context context, AccountSource accountSource) {
        return LockManager.getInstance(context, accountSource);
    }

    Resources provideResources(Context context) {
        return context.getResources();
    }

    LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    ConnectionManager provideClientManager(Context context) {
        return ConnectionManager.getInstance(context);
    }

    KeyValueStore provideStorage(Context context) {
        // Returns a fresh SharedPrefsUserStore on every call.
        return new SharedPrefsUserStore(context);
    }
}
