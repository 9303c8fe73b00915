package com.nortafen.kevo.bluetooth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.nortafen.kevo.LockInRange;
import com.nortafen.kevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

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

    private LockInRange inRange;

    /** Signs in, is given a Bluetooth lock in range, opens its dashboard and waits for the bolt state it reads. */
    private Activity dashboard() throws Exception {
        inRange = new LockInRange(phone, "ble", "AA:BB:CC:DD:EE:01");
        return inRange.dashboard(inRange.main);
    }

    @Test
    public void refreshUnlockAndLockOverBluetoothThenOutOfRange() throws Exception {
        Activity dashboard = dashboard();
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        phone.await(() -> phone.screen().contains("Unlocked. Tap to lock"), 10);
        assertEquals(StandInLock.UNLOCKED, inRange.lock.bolt);
        inRange.quiet();
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        phone.await(() -> phone.screen().contains("Locked. Tap to unlock"), 10);
        assertEquals(StandInLock.LOCKED, inRange.lock.bolt);

        inRange.quiet();
        inRange.lock.leave();
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        phone.await(() -> phone.screen().contains("Still trying to reach the lock"), 60);
        assertEquals(StandInLock.LOCKED, inRange.lock.bolt);
    }

    @Test
    public void afterBluetoothGoesOffAndOnTheLockIsReachedAgain() throws Exception {
        Activity dashboard = dashboard();
        for (int state : new int[]{BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON}) {
            phone.bluetooth(state == BluetoothAdapter.STATE_ON);
            phone.app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
            phone.settle();
            phone.runServices();
        }
        inRange.quiet();
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        phone.await(() -> phone.screen().contains("Unlocked. Tap to lock"), 10);
        assertEquals(StandInLock.UNLOCKED, inRange.lock.bolt);
    }

    @Test
    public void aRevokedEkeyGetsNoAnswerForTheLock() throws Exception {
        Activity dashboard = dashboard();
        inRange.door.permissions.get(0).status = LockRoutes.REVOKED;
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        phone.await(() -> "no answer".equals(inRange.lock.lastSession), 15);
        assertEquals(StandInLock.LOCKED, inRange.lock.bolt);
    }
}
