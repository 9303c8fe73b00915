package com.nortafen.kevo.integrations;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.nortafen.kevo.LockInRange;
import com.nortafen.kevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.Phone;
import standin.PhoneRunner;
import standin.lock.LockRadio;

/** Unlocking a lock joined to a thermostat offers to set it to Home; the offer withdraws itself after ten minutes. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class ThermostatNotifierTest {
    private final Phone phone = new Phone();

    @Test
    public void anUnlockPromptsForTheThermostatAndThePromptTimesOut() throws Exception {
        LockInRange inRange = new LockInRange(phone, "nest", "AA:BB:CC:DD:EE:04", 4); // Nest
        Activity dashboard = inRange.dashboard(inRange.main);
        dashboard.findViewById(R.id.lock_unlock_button).performClick();

        NotificationManager nm = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        String offer = phone.app.getString(R.string.thermostat_status_update_text_nest_home);
        phone.await(() -> shown(nm, offer), 15);
        inRange.quiet(); // the phone reconnects to read the bolt, a lock event that prompts anew
        AlarmManager am = (AlarmManager) phone.app.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm timeout = shadowOf(am).getNextScheduledAlarm();
        assertTrue(timeout.getTriggerAtMs() - System.currentTimeMillis() > 590000);
        timeout.operation.send();
        phone.await(() -> !shown(nm, offer), 2);
    }

    private static boolean shown(NotificationManager nm, String text) {
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return true;
        }
        return false;
    }
}
