/*
 * A singleton that owns one receiver, registered with the local broadcast manager for lock events
 * and failed updates, and with the context for the cancel broadcast. On request,
 * showThermostatPrompt posts a notification whose text depends on failure, home or away, and
 * feature bits 4 and 8. It then either schedules the service call after a minute or offers it as a
 * button. A ten-minute alarm later sends the cancel broadcast, and release undoes both
 * registrations.
 */
package com.nortafen.kevo.integrations;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.apiandroidclient.NetworkService;
import com.nortafen.kevo.R;
import com.nortafen.kevo.util.NotificationBuilder;
import com.nortafen.analytics.Logger;

import java.util.Timer;

/**
 * Prompts the user to update the thermostat after lock events.
 */
public class ThermostatNotifier {

    private static ThermostatNotifier instance = null;

    /**
     * Every prompt shares this one id, so a new prompt replaces the previous notification instead
     * of stacking.
     */
    final static int NOTIFICATION_ID = NotificationBuilder.nextNotificationId();
    BroadcastReceiver receiver;
    /**
     * Set only by the timed path of showThermostatPrompt and cancelled by the receiver.
     */
    Timer timer = null;

    private ThermostatNotifier(Context context) {
        this.receiver = new ThermostatEventReceiver(this);
        LocalBroadcastManager bcastMgr = LocalBroadcastManager.getInstance(context);
        // Listen for lock events and failed thermostat updates.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nortafen.kevo.LOCK_EVENT");
        filter.addAction("com.nortafen.kevo.LOCK_PUT_THERMOSTAT_ACTION_FAIL_BROADCAST");
        bcastMgr.registerReceiver(
                com.nortafen.kevo.integrations.ThermostatNotifier.this.receiver,
                filter);

        context.registerReceiver(
                this.receiver,
                new IntentFilter("CANCEL_THERMOSTAT_STATUS_UPDATE"));
    }

    public static void init(Context context) {
        // Repeated calls are ignored while an instance exists, so the receiver is registered only
        // once.
        synchronized (ThermostatNotifier.class) {
            if (instance == null) {
                instance = new ThermostatNotifier(context);
            }
        }
    }

    final void showThermostatPrompt(
            Context context,
            String lockId,
            String action,
            boolean isFailure,
            int lockFeatures) {
        boolean isHome = "home".equals(action);
        Logger.logError("processing home event? " + isHome);

        // lockFeatures 8 sets only the bit-8 flag, which with no failure takes the timed path
        // below.
        boolean hasHoneywell = (lockFeatures & 8) != 0;
        Logger.logError("hasHoneywell = " + hasHoneywell);
        boolean hasNest = (lockFeatures & 4) != 0;
        Logger.logError("hasNest = " + hasNest);

        Intent intent = new Intent(context, NetworkService.class);
        intent.setAction("com.nortafen.kevo.LOCK_PUT_THERMOSTAT_ACTION");
        intent.putExtra("com.nortafen.kevo.LOCK_NEST_KEY", action);
        intent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
        intent.putExtra("com.nortafen.kevo.THERMOSTAT_NOTIFICATION_ID", NOTIFICATION_ID);

        NotificationBuilder builder = new NotificationBuilder(context, NOTIFICATION_ID);
        int text;
        // A failure message wins over the feature texts; with neither bit set and no failure, the
        // method returns before any notification, timer or alarm.
        if (isFailure) {
            text = R.string.thermostat_status_update_failed_text;
        } else if (hasNest && hasHoneywell) {
            if (isHome) {
                text = R.string.thermostat_status_update_text_both_home;
            } else {
                text = R.string.thermostat_status_update_text_both_away;
            }
        } else if (hasNest) {
            if (isHome) {
                text = R.string.thermostat_status_update_text_nest_home;
            } else {
                text = R.string.thermostat_status_update_text_nest_away;
            }
        } else if (hasHoneywell) {
            if (isHome) {
                text = R.string.thermostat_status_update_text_honeywell_home;
            } else {
                text = R.string.thermostat_status_update_text_honeywell_away;
            }
        } else {
            return;
        }
        builder.setContentTextRes(text);
        // With no failure and no bit 4, the service intent starts on its own after 60000 ms;
        // otherwise it waits for the user to press Yes.
        if (!isFailure && !hasNest) {
            timer = new Timer();
            timer.schedule(new ServiceStartTask(this, context, intent), 60000L);
        } else {
            builder.addServiceAction("Yes", intent);
        }
        // Not Now sends the same cancel broadcast that the receiver handles.
        builder.addBroadcastAction("Not Now",
                new Intent("CANCEL_THERMOSTAT_STATUS_UPDATE"));
        builder.setPriority(android.support.v4.app.NotificationCompat.PRIORITY_MAX);
        builder.show();

        // set a timeout for cancelling the notification after 10 minutes
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP sends the cancel broadcast ten minutes from now, even if the device is
        // asleep.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000L,
                createAlarmIntent(context));
    }

    public static void release(Context context) {
        synchronized (ThermostatNotifier.class) {
            // The instance is dropped only after both registrations are undone, so a later init
            // creates a fresh one.
            if (instance != null) {
                instance.unregister(context);
                instance = null;
            }
        }
    }

    private void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        context.unregisterReceiver(receiver);
    }

    final PendingIntent createAlarmIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("CANCEL_THERMOSTAT_STATUS_UPDATE");
        // The request code NOTIFICATION_ID + 1 and the same action give the receiver's cancel call
        // a matching PendingIntent.
        return PendingIntent.getBroadcast(context, NOTIFICATION_ID + 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
