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
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** From the onboarding pager's Skip to the login screen's Create Account: fills the form and submits it. */
    private void register(String email) throws Exception {
        Activity register = tap(tap(SignedIn.onboarding(phone), R.id.skipButton), R.id.create_account_button);
        assertEquals(RegisterActivity.class, register.getClass());
        type(register, R.id.first_name_field, "Bea");
        type(register, R.id.last_name_field, "Lund");
        type(register, R.id.emailaddLock_edit_text, email);
        type(register, R.id.password_edit_text, "Secret123");
        type(register, R.id.userconfirmpassword_edit_text, "Secret123");
        tap(register, R.id.register_button);
    }

    @Test
    public void aNewUserCreatesAnAccountIsVerifiedSetsQuestionsAndReachesTheLockList() throws Exception {
        ApiServer api = ApiServer.shared();
        register("bea@example.com");
        assertEquals(WelcomeActivity.class, phone.waitFor(WelcomeActivity.class).getClass());
        api.verifyEmail("bea@example.com");
        Activity questions = phone.waitFor(SecurityQuestionsActivity.class);
        assertEquals(phone.screen(), SecurityQuestionsActivity.class, questions.getClass());
        View form = questions.findViewById(R.id.form);
        phone.waitUntil(() -> form.getVisibility() == View.VISIBLE);
        type(questions, R.id.answer_1, "Rex");
        type(questions, R.id.answer_2, "Smith");
        type(questions, R.id.answer_3, "Oslo");
        tap(questions, R.id.submit_action);
        assertEquals(phone.screen(), MainActivity.class, phone.waitFor(MainActivity.class).getClass());
        assertEquals(3, api.user("bea@example.com").securityQuestions.length());
    }

    @Test
    public void signingOutAndInAgainShowsTheSavedEmailAndTheAppsMessages() throws Exception {
        Activity main = SignedIn.start(ApiServer.shared(), phone, "cy@example.com");
        shadowOf(main).clickMenuItem(R.id.sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MarketingActivity.class, phone.waitFor(MarketingActivity.class).getClass());
        Activity login = tap(phone.top(), R.id.skipButton);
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
        assertEquals(phone.screen(), MainActivity.class, phone.waitFor(MainActivity.class).getClass());
    }

    /** An unverified user signs in and lands on the verification wait. */
    private Activity signInUnverified(ApiServer api, String username) throws Exception {
        api.addUser(username, SignedIn.PASSWORD);
        Activity login = tap(SignedIn.onboarding(phone), R.id.skipButton);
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
        tap(welcome, R.id.cancelButton);
        assertEquals(MarketingActivity.class, phone.waitFor(MarketingActivity.class).getClass());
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

    @Test
    public void anEmailInUseShowsTheAppsMessage() throws Exception {
        ApiServer.shared().addUser("fay@example.com", "Other1234");
        register("fay@example.com");
        String inUse = phone.app.getString(R.string.emailIsInUse);
        phone.waitUntil(() -> inUse.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(inUse, ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterActivity.class, phone.settle().getClass());
    }
}
