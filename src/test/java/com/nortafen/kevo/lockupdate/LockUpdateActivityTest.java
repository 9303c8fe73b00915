package com.nortafen.kevo.lockupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.nortafen.kevo.LockInRange;
import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.MainActivity;

import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;
import standin.SetupRoutes;
import standin.lock.LockRadio;

/** A firmware update started from lock settings, with the stand-in lock in range. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class LockUpdateActivityTest {
    private final Phone phone = new Phone();
    private LockInRange inRange;

    @After
    public void theServerHoldsNoFirmware() {
        SetupRoutes.firmwareImage = null;
    }

    @Test
    public void anUpdateFromSettingsMovesTheLockToTheServedFirmware() throws Exception {
        inRange = new LockInRange(phone, "update", "AA:BB:CC:DD:EE:02");
        byte[] image = new byte[9000];
        new Random(7).nextBytes(image);
        SetupRoutes.publishFirmware(ApiServer.shared(), "1.2.0", image);

        Activity settings = openSettings(inRange.main);
        assertTrue(phone.screen(), phone.screen().contains("Lock update required") && phone.screen().contains("v1.0.0"));
        settings.findViewById(R.id.version_list_item).performClick();
        Activity update = phone.settle();
        assertEquals(LockUpdateActivity.class, update.getClass());
        phone.await(() -> update.findViewById(R.id.beginBuild) != null, 10);
        update.findViewById(R.id.beginBuild).performClick();
        phone.settle();
        phone.runServices();
        boolean[] touched = {false};
        phone.await(() -> touched[0] || (touched[0] = inRange.lock.touch()), 10); // as the begin page asks
        phone.await(() -> update.findViewById(R.id.next_button) != null, 30);
        assertEquals("1.2.0", inRange.lock.firmware.version());
        assertEquals("1.2.0", inRange.door.firmwareVersion);
        update.findViewById(R.id.next_button).performClick();

        openSettings(phone.waitFor(MainActivity.class));
        assertTrue(phone.screen(), phone.screen().contains("v1.2.0") && !phone.screen().contains("Lock update required"));
    }

    /** Opens the lock from the list, waits until its dashboard has read it, then opens its settings. */
    private Activity openSettings(Activity main) throws InterruptedException {
        Activity detail = inRange.dashboard(main);
        shadowOf(detail).clickMenuItem(R.id.action_service_lock);
        Activity settings = phone.settle();
        phone.runServices();
        return settings;
    }
}
