package com.nortafen.kevo.integrations;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;
import standin.lock.LockRadio;
import standin.lock.StandInLock;

/** Unlocking a lock joined to a thermostat offers to set it to Home; the offer withdraws itself after ten minutes. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class ThermostatNotifierTest {
    private final Phone phone = new Phone();

    @Test
    public void anUnlockPromptsForTheThermostatAndThePromptTimesOut() throws Exception {
        String me = "nest" + System.nanoTime() + "@example.com";
        shadowOf(phone.app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        Activity main = SignedIn.start(ApiServer.shared(), phone, me);
        LockRoutes.Lock door = ApiServer.shared().locks.giveLock(me, "Front Door");
        door.features.add(32); // Bluetooth
        door.features.add(4); // Nest
        StandInLock lock = new StandInLock(door.id, "AA:BB:CC:DD:EE:04");
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container_lock_list);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        await(() -> phone.screen().contains("Front Door"), 5);
        ListView list = main.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity dashboard = phone.settle();
        await(() -> phone.screen().contains("Locked. Tap to unlock"), 10);
        quiet(lock);
        dashboard.findViewById(R.id.lock_unlock_button).performClick();

        NotificationManager nm = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        String offer = phone.app.getString(R.string.thermostat_status_update_text_nest_home);
        await(() -> shown(nm, offer), 15);
        quiet(lock); // the phone reconnects to read the bolt, a lock event that prompts anew
        AlarmManager am = (AlarmManager) phone.app.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm timeout = shadowOf(am).getNextScheduledAlarm();
        assertTrue(timeout.getTriggerAtMs() - System.currentTimeMillis() > 590000);
        timeout.operation.send();
        await(() -> !shown(nm, offer), 2);
    }

    private static boolean shown(NotificationManager nm, String text) {
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return true;
        }
        return false;
    }

    private void quiet(StandInLock lock) throws InterruptedException {
        int[] idle = {0};
        await(() -> (idle[0] = lock.idle() ? idle[0] + 1 : 0) >= 20, 10);
    }

    private void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            phone.runServices();
            phone.settle();
        }
        assertTrue(phone.screen(), condition.getAsBoolean());
    }
}
