package com.nortafen.kevo.fragments.gatewayenroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.MainActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.LockManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;
import standin.SetupRoutes;
import standin.lock.LockRadio;
import standin.lock.StandInLock;

/** Gateway set-up, offered to a lock owner on lock set-up's model page. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class GatewaySetupActivityTest {
    private final Phone phone = new Phone();
    private final ApiServer api;
    private final String me = "gw" + System.nanoTime() + "@example.com";
    private String rpu;
    private int enrolments;

    public GatewaySetupActivityTest() throws Exception {
        api = ApiServer.shared();
    }

    @Test
    public void anOwnerSetsUpAGatewayThatReachesTheirLock() throws Exception {
        GatewaySetupActivity gateway = enrolPage();
        enrol(gateway);
        until(() -> gateway.pagerAdapter.getCurrentPage() == 4
                && Phone.texts(gateway.findViewById(R.id.listview_locksLL)).contains("Front Door"));
        assertEquals(me, SetupRoutes.rpus.get(rpu).owner.username);
        gateway.findViewById(R.id.button_closeGLL).performClick();
        phone.settle();
        assertTrue(gateway.isFinishing());
    }

    @Test
    public void aRefusedGatewayStartsOverAndOneThatReachesNoLockEndsOnTheClosePage() throws Exception {
        GatewaySetupActivity gateway = enrolPage();
        try {
            api.down = "POST .*/Rpus/.*";
            enrol(gateway);
            phone.waitUntil(() -> phone.screen().contains("Setup Error"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            phone.settle();
            assertEquals(0, gateway.pagerAdapter.getCurrentPage());

            walkToEnrolPage(gateway);
            api.down = "GET .*/Users/[^/]+/Locks";
            enrol(gateway);
            until(() -> gateway.pagerAdapter.getCurrentPage() == 5);
        } finally {
            api.down = null;
        }
        assertEquals(5, gateway.pagerAdapter.getCurrentPage());
        gateway.findViewById(R.id.button_closeGLL).performClick();
        phone.settle();
        assertTrue(gateway.isFinishing());
    }

    /** An owner of a lock picks the gateway on lock set-up's model page, then walks to the enrol page. */
    private GatewaySetupActivity enrolPage() throws Exception {
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SignedIn.start(api, phone, me);
        api.locks.giveLock(me, "Front Door");
        phone.launch();
        Activity main = phone.waitFor(MainActivity.class);
        LockManager store = LockManager.getInstance(main, new AccountProvider());
        for (int i = 0; i < 100 && store.getLocks().isEmpty(); i++) { Thread.sleep(50); phone.settle(); }
        main.findViewById(R.id.lockListAddFab).performClick();
        Activity setup = phone.settle();
        setup.findViewById(R.id.StartButton).performClick();
        phone.settle();
        setup.findViewById(R.id.brand_kwikset).performClick();
        phone.settle();
        setup.findViewById(R.id.kevo_rpu).performClick();
        GatewaySetupActivity gateway = (GatewaySetupActivity) phone.settle();
        assertTrue(setup.isFinishing());
        walkToEnrolPage(gateway);
        return gateway;
    }

    /** Reads the instructions and answers yes to each question: the enrol page (video) shows. */
    private void walkToEnrolPage(GatewaySetupActivity gateway) {
        gateway.findViewById(R.id.action_okGI).performClick();
        phone.settle();
        for (int i = 0; i < 3; i++) {
            gateway.findViewById(R.id.nextButton).performClick();
            phone.settle();
        }
        assertEquals(2, gateway.pagerAdapter.getCurrentPage());
    }

    /** Runs the phone with its clock going fast (the search polls every 1.5 s) until the condition holds. */
    private void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            phone.runServices();
            phone.settle();
        }
    }

    /** A gateway just made, in range and touched, enrols with the phone (the search page shows), running 2.1.0. */
    private void enrol(GatewaySetupActivity gateway) throws Exception {
        StandInLock device = StandInLock.made("AA:BB:CC:DD:EE:" + (10 + enrolments++));
        device.firmware.running = new byte[]{0, 1, 2};
        rpu = device.id.toString();
        until(() -> device.touch());
        until(() -> gateway.pagerAdapter.getCurrentPage() == 3 && device.idle());
        assertEquals("enrolled", device.lastSession);
    }
}
