package com.nortafen.kevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.LoginActivity;
import com.nortafen.kevo.activities.MainActivity;
import com.nortafen.kevo.activities.MarketingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** The password tab of My details, opened from Settings in the lock list's menu. */
@RunWith(PhoneRunner.class)
public class ChangePasswordFragmentTest {
    private final Phone phone = new Phone();

    private static EditText type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        return field;
    }

    /** Signs in, opens the password tab, types the three fields and submits; returns the screen. */
    private Activity change(String username, String newPassword, String confirm) throws Exception {
        shadowOf(SignedIn.start(ApiServer.shared(), phone, username)).clickMenuItem(R.id.settings);
        phone.settle().findViewById(R.id.user_details_text_view).performClick();
        Activity edit = phone.settle();
        type(edit, R.id.current_password_field, SignedIn.PASSWORD);
        type(edit, R.id.new_password_field, newPassword);
        type(edit, R.id.confirm_new_password_field, confirm);
        edit.findViewById(R.id.submit_button).performClick();
        return edit;
    }

    private Activity signIn(String password) throws Exception {
        Activity login = phone.top();
        type(login, R.id.username_edit_text, "ray@example.com");
        type(login, R.id.userpassword_edit_text, password);
        login.findViewById(R.id.signin_button).performClick();
        return phone.waitFor(MainActivity.class);
    }

    @Test
    public void aPasswordChangeLetsTheUserSignInWithTheNewPasswordAndNotTheOld() throws Exception {
        Activity edit = change("ray@example.com", "Better456", "Better456");
        phone.waitUntil(edit::isFinishing);
        phone.top().onBackPressed();
        shadowOf(phone.settle()).clickMenuItem(R.id.sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.waitFor(MarketingActivity.class).findViewById(R.id.skipButton).performClick();
        assertEquals(LoginActivity.class, phone.settle().getClass());
        assertEquals(LoginActivity.class, signIn(SignedIn.PASSWORD).getClass());
        assertEquals(MainActivity.class, signIn("Better456").getClass());
    }

    @Test
    public void aTooShortOrMismatchedNewPasswordIsRefusedWithTheAppsMessage() throws Exception {
        Activity edit = change("sam@example.com", "abc1", "abc1");
        EditText newPassword = edit.findViewById(R.id.new_password_field);
        assertEquals("Please enter eight characters with at least one letter and one number.", newPassword.getError().toString());
        type(edit, R.id.new_password_field, "Better456").setError(null);
        EditText confirm = type(edit, R.id.confirm_new_password_field, "Better457");
        edit.findViewById(R.id.submit_button).performClick();
        assertEquals(null, newPassword.getError());
        assertEquals("Passwords do not match", confirm.getError().toString());
        assertTrue("nothing was sent", edit.findViewById(R.id.submit_button).isEnabled());
    }
}
