package com.nortafen.kevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** The account's jobs, from the app's start, against the API stand-in. */
@RunWith(PhoneRunner.class)
public class AccountTest {
    private final Phone phone = new Phone();

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private Activity tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return phone.settle();
    }

    @Test
    public void aNewUserCreatesAnAccountIsVerifiedSetsQuestionsAndReachesTheLockList() throws Exception {
        ApiServer api = ApiServer.shared();
        phone.bluetooth(true);
        phone.launch();
        Activity login = tap(phone.top(), R.id.skipButton);
        Activity register = tap(login, R.id.create_account_button);
        assertEquals(RegisterActivity.class, register.getClass());
        type(register, R.id.first_name_field, "Bea");
        type(register, R.id.last_name_field, "Lund");
        type(register, R.id.emailaddLock_edit_text, "bea@example.com");
        type(register, R.id.password_edit_text, "Secret123");
        type(register, R.id.userconfirmpassword_edit_text, "Secret123");
        tap(register, R.id.register_button);
        Activity welcome = phone.waitFor(WelcomeActivity.class);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        api.verifyEmail("bea@example.com");
        Activity questions = phone.waitFor(SecurityQuestionsActivity.class);
        View form = questions.findViewById(R.id.form);
        phone.waitUntil(() -> form.getVisibility() == View.VISIBLE);
        type(questions, R.id.answer_1, "Rex");
        type(questions, R.id.answer_2, "Smith");
        type(questions, R.id.answer_3, "Oslo");
        tap(questions, R.id.submit_action);
        Activity main = phone.waitFor(MainActivity.class);
        assertEquals(3, api.user("bea@example.com").securityQuestions.length());
    }

    @Test
    public void signingOutAndInAgainShowsTheSavedEmailAndTheAppsMessages() throws Exception {
        Activity main = SignedIn.start(ApiServer.shared(), phone, "cy@example.com");
        shadowOf(main).clickMenuItem(R.id.sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = tap(phone.settle(), R.id.skipButton);
        EditText email = login.findViewById(R.id.username_edit_text);
        EditText password = login.findViewById(R.id.userpassword_edit_text);
        assertEquals("cy@example.com", email.getText().toString());

        tap(login, R.id.signin_button);
        assertEquals(login.getString(R.string.mustEnterPassword), password.getError().toString());

        password.setText("Wrong1234");
        tap(login, R.id.signin_button);
        phone.waitUntil(() -> login.getString(R.string.signInUnsuccessful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(login.getString(R.string.signInUnsuccessful), ShadowToast.getTextOfLatestToast());

        password.setText(SignedIn.PASSWORD);
        tap(login, R.id.signin_button);
        assertEquals(MainActivity.class, phone.waitFor(MainActivity.class).getClass());
    }

    /** An unverified user signs in and lands on the verification wait. */
    private Activity signInUnverified(ApiServer api, String username) throws Exception {
        api.addUser(username, SignedIn.PASSWORD);
        phone.bluetooth(true);
        phone.launch();
        Activity login = tap(phone.top(), R.id.skipButton);
        type(login, R.id.username_edit_text, username);
        type(login, R.id.userpassword_edit_text, SignedIn.PASSWORD);
        tap(login, R.id.signin_button);
        return phone.waitFor(WelcomeActivity.class);
    }

    @Test
    public void theVerificationWaitResendsTheEmailAndCancelSignsOut() throws Exception {
        ApiServer api = ApiServer.shared();
        Activity welcome = signInUnverified(api, "dee@example.com");
        assertTrue(phone.screen(), phone.screen().contains("dee@example.com"));
        tap(welcome, R.id.resend_button);
        phone.waitUntil(() -> "Sent email successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, api.user("dee@example.com").emailsSent);
        assertEquals(MarketingActivity.class, tap(welcome, R.id.cancelButton).getClass());
        assertEquals(LoginActivity.class, tap(phone.top(), R.id.skipButton).getClass());
    }

    @Test
    public void aForbiddenAnswerSignsTheUserOut() throws Exception {
        ApiServer api = ApiServer.shared();
        signInUnverified(api, "eve@example.com");
        api.endSessions("eve@example.com");
        phone.waitFor(MarketingActivity.class);
        assertTrue(phone.screen(), phone.screen().contains(phone.app.getString(R.string.signed_out_dialog_message)));
    }
}
