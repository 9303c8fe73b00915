package com.nortafen.kevo.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;
import standin.lock.LockRadio;
import standin.lock.StandInLock;

/** The rate-app prompt: it shows once the fifth lock event has come in, and "Remind me later" holds it back. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class RateKevoFragmentTest {
    private final Phone phone = new Phone();

    @Test
    public void showsAfterFiveLockEventsAndLaterHoldsItBack() throws Exception {
        ApiServer api = ApiServer.shared();
        String me = "rate" + System.nanoTime() + "@example.com";
        shadowOf(phone.app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        Activity main = SignedIn.start(api, phone, me);
        LockRoutes.Lock door = api.locks.giveLock(me, "Front Door");
        door.features.add(32); // Bluetooth
        StandInLock lock = new StandInLock(door.id, "AA:BB:CC:DD:EE:01");
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container_lock_list);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        await(() -> phone.screen().contains("Front Door"), 5);
        ListView list = main.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity dashboard = phone.settle();
        await(() -> phone.screen().contains("Locked. Tap to unlock"), 10);

        AppPreferences locks = new AppPreferences(phone.app);
        for (int i = 0; i < 5 && locks.getSuccessfulLocks() < 5; i++) {
            assertFalse(phone.screen(), prompt());
            toggle(dashboard, lock);
        }
        await(this::prompt, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        phone.settle();
        assertFalse(prompt());

        toggle(dashboard, lock);
        assertFalse(phone.screen(), prompt());
    }

    private boolean prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && phone.screen().contains("Enjoying the app?");
    }

    /** Taps the lock button once the phone has left the lock alone for a second, and waits for the new state. Each
     *  lock event the app hears counts (a reconnect before the app has taken in the event may bring a second one). */
    private void toggle(Activity dashboard, StandInLock lock) throws InterruptedException {
        String state = lock.bolt == StandInLock.LOCKED ? "Unlocked. Tap to lock" : "Locked. Tap to unlock";
        int[] idle = {0};
        await(() -> (idle[0] = lock.idle() ? idle[0] + 1 : 0) >= 20, 10);
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        await(() -> phone.screen().contains(state), 10);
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
