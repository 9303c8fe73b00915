package com.nortafen.kevo.locksetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;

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
        System.out.println(phone.screen());
        setup.findViewById(R.id.button_location_permission).performClick();
        phone.settle();
        System.out.println(phone.screen());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        Activity grant = phone.answerPermissions(false);
        System.out.println(phone.screen());
        assertEquals(GrantLocationPermissionActivity.class, grant.getClass());
    }
}
