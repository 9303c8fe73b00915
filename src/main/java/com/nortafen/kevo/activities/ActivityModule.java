/*
 * Supplies the two objects that the factories in this package request: an IntentRouter built from
 * a fragment manager, resources and activity, and a DeviceStatusService backed by
 * LockStatusSource.
 */
package com.nortafen.kevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.nortafen.kevo.rx.LocalBroadcastProvider;
import com.nortafen.kevo.util.LockStatusSource;
import com.nortafen.presentation.DeviceStatusService;

public abstract class ActivityModule {

    static IntentRouter provideRouter(FragmentManager fm, Resources res, Activity ctx) {
        return new IntentRouter(fm, res, ctx);
    }

    static
    DeviceStatusService providePresenter(LocalBroadcastProvider broadcaster, Context context) {
        return new LockStatusSource(broadcaster, context);
    }
}
