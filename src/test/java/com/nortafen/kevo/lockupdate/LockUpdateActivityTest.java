package com.nortafen.kevo.lockupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.MainActivity;

import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;
import standin.SetupRoutes;
import standin.lock.LockRadio;
import standin.lock.StandInLock;

/** A firmware update started from lock settings, with the stand-in lock in range. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class LockUpdateActivityTest {
    private final Phone phone = new Phone();

    @After
    public void theServerHoldsNoFirmware() {
        SetupRoutes.firmwareImage = null;
    }

    @Test
    public void anUpdateFromSettingsMovesTheLockToTheServedFirmware() throws Exception {
        ApiServer api = ApiServer.shared();
        String me = "update" + System.nanoTime() + "@example.com";
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = SignedIn.start(api, phone, me);
        LockRoutes.Lock door = api.locks.giveLock(me, "Front Door");
        door.features.add(32); // Bluetooth
        StandInLock lock = new StandInLock(door.id, "AA:BB:CC:DD:EE:02");
        byte[] image = new byte[9000];
        new Random(7).nextBytes(image);
        SetupRoutes.publishFirmware(api, "1.2.0", image);

        Activity settings = openSettings(main, lock);
        assertTrue(phone.screen(), phone.screen().contains("Lock update required") && phone.screen().contains("v1.0.0"));
        settings.findViewById(R.id.version_list_item).performClick();
        Activity update = phone.settle();
        assertEquals(LockUpdateActivity.class, update.getClass());
        await(() -> update.findViewById(R.id.beginBuild) != null, 10);
        update.findViewById(R.id.beginBuild).performClick();
        phone.settle();
        phone.runServices();
        boolean[] touched = {false};
        await(() -> touched[0] || (touched[0] = lock.touch()), 10); // as the begin page asks
        await(() -> update.findViewById(R.id.next_button) != null, 30);
        assertEquals("1.2.0", lock.firmware.version());
        assertEquals("1.2.0", door.firmwareVersion);
        update.findViewById(R.id.next_button).performClick();

        openSettings(phone.waitFor(MainActivity.class), lock);
        assertTrue(phone.screen(), phone.screen().contains("v1.2.0") && !phone.screen().contains("Lock update required"));
    }

    /** Opens the lock from the list, waits until its dashboard has read it, then opens its settings. */
    private Activity openSettings(Activity main, StandInLock lock) throws InterruptedException {
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container_lock_list);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        await(() -> phone.screen().contains("Front Door"), 5);
        ListView list = main.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = phone.settle();
        await(() -> phone.screen().contains("Locked. Tap to unlock"), 10);
        int[] idle = {0};
        await(() -> (idle[0] = lock.idle() ? idle[0] + 1 : 0) >= 20, 10);
        shadowOf(detail).clickMenuItem(R.id.action_service_lock);
        Activity settings = phone.settle();
        phone.runServices();
        return settings;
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
