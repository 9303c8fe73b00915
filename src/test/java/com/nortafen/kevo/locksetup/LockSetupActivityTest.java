package com.nortafen.kevo.locksetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.ExternalWebViewActivity;
import com.nortafen.kevo.fragments.BluetoothScanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;
import standin.lock.LockRadio;
import standin.lock.StandInLock;

/** Lock set-up from the lock list's add button. */
@RunWith(PhoneRunner.class)
public class LockSetupActivityTest {
    private final Phone phone = new Phone();

    @Test
    public void aDeniedLocationPermissionLeadsToItsOwnScreen() throws Exception {
        Activity main = SignedIn.start(ApiServer.shared(), phone, "loc" + System.nanoTime() + "@example.com");
        main.findViewById(R.id.lockListAddFab).performClick();
        Activity setup = phone.settle();
        setup.findViewById(R.id.StartButton).performClick();
        phone.settle();
        setup.findViewById(R.id.button_location_permission).performClick();
        phone.settle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        Activity grant = phone.answerPermissions(false);
        assertEquals(GrantLocationPermissionActivity.class, grant.getClass());
    }

    @Test
    public void aUserWithNoLockPicksAModelWithoutTheGatewayAndReachesTheScan() throws Exception {
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = SignedIn.start(ApiServer.shared(), phone, "new" + System.nanoTime() + "@example.com");
        LockSetupActivity setup = kwiksetModels(phone, main);
        assertNull(setup.findViewById(R.id.kevo_rpu));
        setup.findViewById(R.id.kevo_2).performClick();
        phone.settle();
        assertEquals(BluetoothScanFragment.class, setup.contentHolder.getCurrentFragment().getClass());
        assertEquals("kevo2", setup.lockName);
    }

    /** The admin scan finds the new lock (a Convert), which enrols; a blank name is refused, a name then lists it. */
    @Test
    @Config(shadows = LockRadio.class)
    public void aNewLockInRangeIsSetUpAndNamedAndShowsOnTheListABlankNameRefused() throws Exception {
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = SignedIn.start(ApiServer.shared(), phone, "set" + System.nanoTime() + "@example.com");
        StandInLock lock = StandInLock.made("AA:BB:CC:DD:EE:07");
        LockSetupActivity setup = kwiksetModels(phone, main);
        setup.findViewById(R.id.kevo_convert).performClick();
        phone.waitUntil(() -> setup.contentHolder.getCurrentFragment() instanceof LockDetailFragment);
        assertEquals("enrolled", lock.lastSession);

        EditText name = setup.findViewById(R.id.lock_nickname_input);
        name.setText("  ");
        setup.findViewById(R.id.name_lock_save).performClick();
        String refused = "Please ensure your device has a proper internet connection.";
        phone.waitUntil(() -> phone.screen().contains(refused));
        assertTrue(phone.screen(), phone.screen().contains(refused));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        name.setText("Back Door");
        setup.findViewById(R.id.name_lock_save).performClick();
        phone.waitFor(ExternalWebViewActivity.class).onBackPressed();
        phone.settle();
        phone.waitUntil(() -> phone.screen().contains("Back Door"));
        assertTrue(phone.screen(), phone.screen().contains("Back Door"));
    }

    /** From the list's add button through the start page to the Kwikset brand; returns set-up at its model page. */
    static LockSetupActivity kwiksetModels(Phone phone, Activity main) {
        main.findViewById(R.id.lockListAddFab).performClick();
        LockSetupActivity setup = (LockSetupActivity) phone.settle();
        setup.findViewById(R.id.StartButton).performClick();
        phone.settle();
        setup.findViewById(R.id.brand_kwikset).performClick();
        phone.settle();
        return setup;
    }
}
