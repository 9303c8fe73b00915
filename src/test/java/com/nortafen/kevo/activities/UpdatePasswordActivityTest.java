package com.nortafen.kevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** The update-password form: its rules follow the typing, a mismatch is refused, a confirmed change is saved. */
@RunWith(PhoneRunner.class)
public class UpdatePasswordActivityTest {
    @Test
    public void aConfirmedNewPasswordMeetingTheRulesIsSaved() throws Exception {
        Phone phone = new Phone();
        SignedIn.start(ApiServer.shared(), phone, "eve@example.com");
        Activity form = phone.start(new Intent(phone.app, UpdatePasswordActivity.class));
        EditText newPassword = form.findViewById(R.id.new_password), confirm = form.findViewById(R.id.confirm_password);
        ((EditText) form.findViewById(R.id.current_password)).setText(SignedIn.PASSWORD);
        newPassword.setText("better456");
        assertEquals("Password Requires a non alpha numeric character.\nPassword Requires an uppercase character.", newPassword.getError().toString());
        assertFalse(form.findViewById(R.id.button_submit).isEnabled());

        newPassword.setText("Better#456");
        confirm.setText("Better#457");
        form.findViewById(R.id.button_submit).performClick();
        assertEquals("The new passwords do not match.", confirm.getError().toString());
        confirm.setText("Better#456");
        form.findViewById(R.id.button_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.waitUntil(form::isFinishing);
        assertEquals("Better#456", ApiServer.shared().user("eve@example.com").password);
    }
}
