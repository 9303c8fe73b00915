/*
 * A timer task that, when its delay ends, starts the service described by the given intent using
 * the given context.
 */
package com.nortafen.kevo.integrations;

import android.content.Context;
import android.content.Intent;

import java.util.TimerTask;

class ServiceStartTask extends TimerTask {
    final ThermostatNotifier owner;
    final Context context;
    final Intent intent;

    ServiceStartTask(ThermostatNotifier owner, Context context, Intent intent) {
        this.owner = owner;
        this.context = context;
        this.intent = intent;
    }

    public void run() {
        context.startService(intent);
    }
}
