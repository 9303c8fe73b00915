/*
 * Maps Bluetooth adapter state broadcasts to advertising requests: STATE_ON starts advertising
 * through ServiceLauncher and every other state stops it; subclasses can override the two hooks.
 */
package com.nortafen.support.bluetooth.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nortafen.support.bluetooth.exceptions.ConfigurationException;

public class UKBServiceBroadcastReceiver extends BroadcastReceiver {

    protected void onBluetoothOn(Context context) throws ConfigurationException {
        ServiceLauncher.startAdvertising(context);
    }

    protected void onBluetoothOff(Context context) throws ConfigurationException {
        ServiceLauncher.stopAdvertising(context);
    }

    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();

        if(extras == null) {
            return;
        }

        // A ConfigurationException, thrown when no configuration has been set yet, is ignored so
        // the broadcast is simply dropped.
        try {
            // Bundle.getInt returns 0 when the extra is absent, which is not STATE_ON and so
            // counts as off; turning-on and turning-off states also count as off.
            int state = extras.getInt(BluetoothAdapter.EXTRA_STATE);
            if(state == BluetoothAdapter.STATE_ON) {
                onBluetoothOn(context);
            } else {
                onBluetoothOff(context);
            }
        } catch (ConfigurationException ignored) { }
    }

}
