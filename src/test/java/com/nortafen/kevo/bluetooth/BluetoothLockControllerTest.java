package com.nortafen.kevo.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** The dashboard of a lock the user holds, with the stand-in lock in range, then out of range. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class BluetoothLockControllerTest {
    private final Phone phone = new Phone();

    private LockRoutes.Lock door;
    private StandInLock lock;

    /** Signs in, is given a Bluetooth lock in range, opens its dashboard and waits for the bolt state it reads. */
    private Activity dashboard() throws Exception {
        ApiServer api = ApiServer.shared();
        String me = "ble" + System.nanoTime() + "@example.com";
        shadowOf(phone.app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        Activity main = SignedIn.start(api, phone, me);
        door = api.locks.giveLock(me, "Front Door");
        door.features.add(32); // Bluetooth
        lock = new StandInLock(door.id, "AA:BB:CC:DD:EE:01");
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container_lock_list);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        await(() -> phone.screen().contains("Front Door"), 5);
        ListView list = main.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity dashboard = phone.settle();
        await(() -> phone.screen().contains("Locked. Tap to unlock"), 10);
        quiet(lock);
        return dashboard;
    }

    @Test
    public void refreshUnlockAndLockOverBluetoothThenOutOfRange() throws Exception {
        Activity dashboard = dashboard();
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        await(() -> phone.screen().contains("Unlocked. Tap to lock"), 10);
        assertEquals(StandInLock.UNLOCKED, lock.bolt);
        quiet(lock);
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        await(() -> phone.screen().contains("Locked. Tap to unlock"), 10);
        assertEquals(StandInLock.LOCKED, lock.bolt);

        quiet(lock);
        lock.leave();
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        await(() -> phone.screen().contains("Still trying to reach the lock"), 60);
        assertEquals(StandInLock.LOCKED, lock.bolt);
    }

    @Test
    public void aRevokedEkeyGetsNoAnswerForTheLock() throws Exception {
        Activity dashboard = dashboard();
        door.permissions.get(0).status = LockRoutes.REVOKED;
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        await(() -> "no answer".equals(lock.lastSession), 15);
        assertEquals(StandInLock.LOCKED, lock.bolt);
    }

    /** Waits until the phone has left the lock alone for a second (it reconnects to read a changed bolt state). */
    private void quiet(StandInLock lock) throws InterruptedException {
        int[] idle = {0};
        await(() -> (idle[0] = lock.idle() ? idle[0] + 1 : 0) >= 20, 10);
    }

    /** Runs the phone (looper and started services) until the condition holds, or fails after the given seconds. */
    private void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            phone.runServices();
            phone.settle();
        }
        assertTrue(phone.screen(), condition.getAsBoolean());
    }
}
