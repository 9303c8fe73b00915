/*
 * Static entry point that turns requests into explicit Intents for UKBService and sends them with
 * startService, one action string per request. Every request first needs setConfiguration to have
 * stored a configuration, else it throws ConfigurationException; UKBService reads the same static
 * field when the intent is handled and stops itself if it is null by then.
 */
package com.nortafen.support.bluetooth.service;

import android.content.Context;
import android.content.Intent;

import com.nortafen.support.bluetooth.exceptions.ConfigurationException;
import com.nortafen.support.bluetooth.foreground.IntentFactory;

import java.util.UUID;

public class ServiceLauncher {
    // Each container for the class needs to provide a configuration using setConfiguration();
    private static ServiceConfiguration configuration = null;

    private static IntentFactory intentFactory = new IntentFactory();

    static ServiceConfiguration getConfiguration() { return configuration; }

    public static void startAdvertising(Context context) throws ConfigurationException {
        Intent intent = newServiceIntent(context);
        intent.setAction("com.nortafen.support.bluetooth.service.action.START_ADVERTISING");
        context.startService(intent);
    }

    public static void startScan(Context context, UUID lockUuid, boolean notifyForNewData)
            throws ConfigurationException {
        Intent intent = newServiceIntent(context);
        // These extra keys are the ones LockExtras.fromBundle reads; lockUuid must be non-null
        // because toString is called on it.
        intent.putExtra("com.nortafen.support.bluetooth.service.key.WAIT_FOR_NEW_DATA", notifyForNewData);
        intent.putExtra("com.nortafen.support.bluetooth.service.key.LOCK_UUID", lockUuid.toString());
        intent.setAction("com.nortafen.support.bluetooth.service.action.START_SCAN");
        context.startService(intent);
    }

    public static void setConfiguration(ServiceConfiguration configuration) {
        // Replaces the shared configuration for every later request; null makes every later
        // request throw.
        ServiceLauncher.configuration = configuration;
    }

    public static void stopAdvertising(Context context) throws ConfigurationException {
        Intent intent = newServiceIntent(context);
        intent.setAction("com.nortafen.support.bluetooth.service.action.STOP_ADVERTISING");
        context.startService(intent);
    }

    public static void startAdminScan(Context context) throws ConfigurationException {
        Intent intent = newServiceIntent(context);
        // Sends no lock extras, so the service handles it as an unlocked scan with the
        // manufacturer filter.
        intent.setAction("com.nortafen.support.bluetooth.service.action.START_ADMIN_SCAN");
        context.startService(intent);
    }

    public static void stopScan(Context context) throws ConfigurationException {
        Intent intent = newServiceIntent(context);
        intent.setAction("com.nortafen.support.bluetooth.service.action.STOP_SCAN");
        context.startService(intent);
    }

    private static Intent newServiceIntent(Context context) throws ConfigurationException {
        // Checks run before the Intent is built so no request reaches the service without a
        // configuration.
        if(configuration == null) throw new ConfigurationException();
        if(intentFactory == null) throw new ConfigurationException();
        return intentFactory.newIntent(context, UKBService.class);
    }

}
