package com.nortafen.kevo.locksetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.LockInRange;
import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.ExternalWebViewActivity;
import com.nortafen.kevo.activities.MainActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.network.DefaultRequest;
import com.nortafen.lockstore.DatabaseManager;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;
import standin.SetupRoutes;
import standin.lock.LockRadio;
import standin.lock.StandInLock;

/** An older model (the frame protocol): set up from the wizard by a touch, then touched to open, then updated. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class OlderLockTest {
    private final Phone phone = new Phone();

    @Test
    public void anOlderLockIsSetUpByATouchNamedAndListedWithItsKeyStored() throws Exception {
        StandInLock lock = setUp("AA:BB:CC:DD:EE:21");
        LockRoutes.Lock door = ApiServer.shared().locks.locks.get(lock.id.toString());
        assertEquals("Cellar Door", door.name);
        assertEquals(LockRoutes.OWNER, door.permissions.get(0).type);
        Cursor key = DatabaseManager.getInstance(phone.app, new AccountProvider())
                .query("locks", new String[]{"LockSharedSecret"}, "_id='" + lock.id + "'");
        assertTrue(key.moveToFirst() && !key.getString(0).isEmpty());
        key.close();
    }

    @Test
    public void touchedTheOlderLockUnlocksAndTheServerHasTheEvent() throws Exception {
        StandInLock lock = setUp("AA:BB:CC:DD:EE:22");
        LockRoutes.Lock door = ApiServer.shared().locks.locks.get(lock.id.toString());
        phone.runServices();
        phone.await(lock::touch, 10);
        phone.await(() -> "Unlocked".equals(door.boltState), 10);
        assertEquals("unlocked", lock.lastSession);
        assertEquals(StandInLock.UNLOCKED, lock.bolt);
        assertEquals("Unlock", door.events.get(0).getString("event"));
    }

    /** A guest's phone has no key of its own: it hands the lock what the server issued it for its eKey. */
    @Test
    public void aGuestTouchesAnOlderLockWithTheTokenAndCertificateItsEkeyGives() throws Exception {
        ApiServer api = ApiServer.shared();
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        String guest = "guest" + System.nanoTime() + "@example.com", host = "host" + System.nanoTime() + "@example.com";
        Activity main = SignedIn.start(api, phone, guest);
        // The app asks for the server's certificate as it starts, before a test's stand-in server is up: again now.
        SocketConnector.executeRequest(phone.app, new DefaultRequest());
        api.addUser(host, SignedIn.PASSWORD);
        LockRoutes.Lock door = api.locks.giveLock(host, "Side Door");
        door.features.add(32); // Bluetooth
        api.locks.grant(door, api.user(host), api.user(guest), LockRoutes.GUEST, LockRoutes.ACCEPTED);
        StandInLock lock = StandInLock.older(door.id, "AA:BB:CC:DD:EE:24");
        LockInRange.pullToRefresh(main);
        phone.settle();
        phone.await(() -> phone.screen().contains("Side Door"), 10);
        phone.await(() -> phone.app.getSharedPreferences("ServerCertificateStore", 0).contains("SERVER_PUBLIC_CERT_KEY"), 10);
        phone.runServices();
        phone.await(lock::touch, 10);
        phone.await(() -> "Unlocked".equals(door.boltState), 10);
        assertEquals("unlocked", lock.lastSession);
    }

    @Test
    public void anOlderLockTakesTheServedFirmwareFromTheUpdateScreen() throws Exception {
        StandInLock lock = setUp("AA:BB:CC:DD:EE:23");
        byte[] image = new byte[9000];
        new Random(7).nextBytes(image);
        SetupRoutes.publishFirmware(ApiServer.shared(), "1.2.0", image);
        try {
            Activity main = phone.waitFor(MainActivity.class);
            LockInRange.pullToRefresh(main);
        phone.settle();
            ListView list = main.findViewById(R.id.lv_my_locks);
            list.performItemClick(list.getChildAt(0), 0, 0);
            Activity detail = phone.settle();
            phone.await(() -> phone.screen().contains("Update required") && lock.idle(), 10);
            shadowOf(detail).clickMenuItem(R.id.action_service_lock);
            Activity settings = phone.settle();
            phone.runServices();
            assertTrue(phone.screen(), phone.screen().contains("Lock update required"));
            settings.findViewById(R.id.version_list_item).performClick();
            Activity update = phone.settle();
            phone.await(() -> update.findViewById(R.id.beginBuild) != null, 10);
            update.findViewById(R.id.beginBuild).performClick();
            phone.settle();
            phone.runServices();
            phone.await(lock::touch, 10);
            phone.await(() -> update.findViewById(R.id.next_button) != null, 30);
            assertEquals("1.2.0", lock.firmware.version());
            assertEquals("1.2.0", ApiServer.shared().locks.locks.get(lock.id.toString()).firmwareVersion);
        } finally {
            SetupRoutes.firmwareImage = null;
        }
    }

    /** From the list's add button to an older model's scan page, a touch, then the name; returns the lock, listed. */
    private StandInLock setUp(String address) throws Exception {
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = SignedIn.start(ApiServer.shared(), phone, "old" + System.nanoTime() + "@example.com");
        StandInLock lock = StandInLock.madeOlder(address);
        LockSetupActivity setup = LockSetupActivityTest.kwiksetModels(phone, main);
        setup.findViewById(R.id.kevo_1).performClick();
        phone.settle();
        phone.runServices();
        phone.await(lock::touch, 10);
        phone.waitUntil(() -> setup.contentHolder.getCurrentFragment() instanceof LockDetailFragment);
        assertEquals("enrolled", lock.lastSession);
        assertTrue(phone.screen(), setup.contentHolder.getCurrentFragment() instanceof LockDetailFragment);
        ((EditText) setup.findViewById(R.id.lock_nickname_input)).setText("Cellar Door");
        setup.findViewById(R.id.name_lock_save).performClick();
        phone.waitFor(ExternalWebViewActivity.class).onBackPressed();
        phone.waitFor(MainActivity.class);
        phone.waitUntil(() -> phone.screen().contains("Cellar Door"));
        assertTrue(phone.screen(), phone.screen().contains("Cellar Door"));
        return lock;
    }
}
