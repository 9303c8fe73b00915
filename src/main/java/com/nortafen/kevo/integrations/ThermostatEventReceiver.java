/*
 * Handles local broadcasts about lock events and failed thermostat updates, plus the cancel
 * broadcast. Every broadcast first clears any pending prompt: the timeout alarm, the notification
 * and the owner's timer. It then looks up the lock named in the extras. If that lock has feature
 * bit 4 or 8, it asks the owner to show a home or away prompt that carries those bits.
 */
package com.nortafen.kevo.integrations;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;

import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;

class ThermostatEventReceiver extends BroadcastReceiver {
    final ThermostatNotifier owner;

    ThermostatEventReceiver(ThermostatNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .cancel(owner.createAlarmIntent(context));
        NotificationManagerCompat.from(context).cancel(ThermostatNotifier.NOTIFICATION_ID);
        // Cancelling the timer stops a scheduled ServiceStartTask from starting the service.
        try {
            if(owner.timer != null) {
                owner.timer.cancel();
            }
        } catch (Exception e) {
            // nothing to do
        }

        // A broadcast without extras, such as the cancel action, only clears state and stops here.
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            String lockId = bundle.getString("com.nortafen.kevo.LOCK_ID_KEY");
            LockManager lockManager;
            Lock2 lock;
            final String actionRecieved = intent.getAction();
            lockManager =
                    LockManager.getInstance(context, new AccountProvider());
            lock = lockManager.findLock(lockId);
            boolean hasNest = lock.hasFeature(4);
            boolean hasHoneywell =
                    lock.hasFeature(8);
            // Only bits 4 and 8 are kept; for example a lock that has both gives features 12.
            int features = 0;
            if (hasNest) {
                features |= 4;
            }
            if (hasHoneywell) {
                features |= 8;
            }
            if (hasNest || hasHoneywell) {
                // For a failed update, the extra string chooses the prompt, and any other value
                // shows nothing.
                if ("com.nortafen.kevo.LOCK_PUT_THERMOSTAT_ACTION_FAIL_BROADCAST".equals(actionRecieved)) {
                    switch (bundle.getString("com.nortafen.kevo.LOCK_NEST_KEY")) {
                        case "home":
                            owner.showThermostatPrompt(
                                    context,
                                    lockId,
                                    "home",
                                    true,
                                    features);
                            break;
                        case "away":
                            owner.showThermostatPrompt(
                                    context,
                                    lockId,
                                    "away",
                                    true,
                                    features);
                            break;
                    }
                } else if ("com.nortafen.kevo.LOCK_EVENT".equals(actionRecieved)) {
                    // For a lock event, value 2 gives a home prompt; any other value, including a
                    // missing key (read as 0), gives an away prompt.
                    switch (bundle.getInt("com.nortafen.kevo.LOCK_EVENT_KEY")) {
                        case 2:
                            owner.showThermostatPrompt(
                                    context,
                                    lockId,
                                    "home",
                                    false,
                                    features);
                            break;
                        default:
                            owner.showThermostatPrompt(
                                    context,
                                    lockId,
                                    "away",
                                    false,
                                    features);
                            break;
                    }
                }
            }
        }
    }
}
