package com.nortafen.kevo.locksetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.fragments.BluetoothScanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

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
        main.findViewById(R.id.lockListAddFab).performClick();
        LockSetupActivity setup = (LockSetupActivity) phone.settle();
        setup.findViewById(R.id.StartButton).performClick();
        phone.settle();
        setup.findViewById(R.id.brand_kwikset).performClick();
        phone.settle();
        assertNull(setup.findViewById(R.id.kevo_rpu));
        setup.findViewById(R.id.kevo_2).performClick();
        phone.settle();
        assertEquals(BluetoothScanFragment.class, setup.contentHolder.getCurrentFragment().getClass());
        assertEquals("kevo2", setup.lockName);
    }
}
