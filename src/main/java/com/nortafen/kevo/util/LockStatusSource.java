/*
 * Turns the first mobile compatibility broadcast, fail or success action, into a DeviceStatus.
 * getDeviceStatus observes local broadcasts matching filter, runs SyncEventConsumer on subscribe,
 * maps each intent through IntentActionMapper and then BooleanStateMapper, and keeps the first
 * result; createStatus pairs a flag with the DeviceInfo read at that moment.
 */
package com.nortafen.kevo.util;

import android.content.Context;
import android.content.IntentFilter;

import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.apiandroidclient.broadcasts.MobileCompatibilityRequest;
import com.nortafen.lockstore.DeviceInfoStore;
import com.nortafen.kevo.rx.LocalBroadcastProvider;
import com.nortafen.presentation.DeviceStatus;
import com.nortafen.presentation.DeviceStatusService;

import io.reactivex.Single;

/**
 * Emits the device status built from the stored device info whenever a mobile compatibility
 * broadcast is received.
 */
public class LockStatusSource implements DeviceStatusService {
    private final LocalBroadcastProvider repository;
    final Context context;
    private final IntentFilter filter;

    public LockStatusSource(LocalBroadcastProvider broadcastProvider, Context context) {
        repository = broadcastProvider;
        this.context = context;
        filter = new IntentFilter();
        filter.addAction(MobileCompatibilityRequest.failAction);
        filter.addAction(MobileCompatibilityRequest.successAction);
    }

    final DeviceStatus createStatus(boolean responseExists) {
        // Builds a new store over shared preferences on each call, so the DeviceInfo is read fresh
        // rather than cached.
        DeviceInfoStore deviceInfoStore = new DeviceInfoStore(new SharedPrefsUserStore(context));
        DeviceInfo deviceInfo = deviceInfoStore.get();
        return new DeviceStatus(responseExists, deviceInfo);
    }

    @Override public Single<DeviceStatus> getDeviceStatus() {
        // firstOrError ends the Single after one item and signals an error if the stream completes
        // with none.
        return repository
                .observe(filter)
                .doOnSubscribe(new SyncEventConsumer(this))
                .map(new IntentActionMapper(this))
                .map(new BooleanStateMapper(this))
                .firstOrError();
    }
}
