package com.nortafen.kevo.sendekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.MainActivity;
import com.nortafen.kevo.activities.MarketingActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;

/** The owner sends an eKey from the lock's detail screen through the send-eKey wizard. */
@RunWith(PhoneRunner.class)
public class SendEkeyActivityTest {
    private final ApiServer api;
    private final Phone phone = new Phone();
    private final String me = "owner" + System.nanoTime() + "@example.com", guest = "to" + System.nanoTime() + "@example.com";
    private LockRoutes.Lock lock;
    private Activity main;

    public SendEkeyActivityTest() throws Exception {
        api = ApiServer.shared();
        ApiServer.User to = api.addUser(guest, SignedIn.PASSWORD);
        to.hasConfirmedEmail = to.hasSecurityQuestions = true;
    }

    /** Signs in, gives the user a lock, opens it and picks "send eKey" from its menu. */
    private Activity openWizard() throws Exception {
        main = SignedIn.start(api, phone, me);
        lock = api.locks.giveLock(me, "Front Door");
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container_lock_list);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        await(() -> Phone.texts(main.findViewById(R.id.lv_my_locks)).contains("Front Door"));
        ListView list = main.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = phone.settle();
        shadowOf(detail).clickMenuItem(R.id.action_send_ekey);
        Activity wizard = phone.settle();
        assertEquals(SendEkeyActivity.class, wizard.getClass());
        return wizard;
    }

    @Test
    public void theOwnerSendsAnAnytimeEkeyAndTheRecipientFindsItPending() throws Exception {
        Activity wizard = openWizard();
        ((EditText) wizard.findViewById(R.id.recipient_email)).setText(guest);
        wizard.findViewById(R.id.submit_recipient).performClick();
        phone.settle();
        wizard.findViewById(R.id.admin_key_option).performClick(); // "No" to admin rights: an anytime guest eKey
        phone.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        phone.settle();
        ((EditText) wizard.findViewById(R.id.send_ekey_recipient)).setText("Welcome");
        wizard.findViewById(R.id.send_ekey_button).performClick();
        await(() -> lock.permissionOf(api.user(guest)) != null);
        LockRoutes.Permission sent = lock.permissionOf(api.user(guest));
        assertEquals(LockRoutes.PENDING + LockRoutes.GUEST + "Front Door" + "Welcome", sent.status + sent.type + sent.name + sent.message);
        await(() -> phone.screen().contains("eKey sent to " + guest + " for lock Front Door"));
        shadowOf(main).clickMenuItem(R.id.sign_out);
        phone.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        phone.waitFor(MarketingActivity.class).findViewById(R.id.skipButton).performClick();
        Activity login = phone.settle();
        ((EditText) login.findViewById(R.id.username_edit_text)).setText(guest);
        ((EditText) login.findViewById(R.id.userpassword_edit_text)).setText(SignedIn.PASSWORD);
        login.findViewById(R.id.signin_button).performClick();
        Activity home = phone.waitFor(MainActivity.class);
        await(() -> Phone.texts(home.findViewById(R.id.lv_my_locks)).contains("Anytime (Pending)"));
    }

    @Test
    public void aScheduledEkeyGoesThroughTheSchedulePageAndCarriesItsSchedule() throws Exception {
        Activity wizard = openWizard();
        ((EditText) wizard.findViewById(R.id.recipient_email)).setText(guest);
        wizard.findViewById(R.id.submit_recipient).performClick();
        phone.settle();
        wizard.findViewById(R.id.timelimited_key_option).performClick();
        phone.settle();
        wizard.findViewById(R.id.save_button).performClick();
        phone.settle();
        wizard.findViewById(R.id.send_ekey_button).performClick();
        await(() -> lock.permissionOf(api.user(guest)) != null);
        LockRoutes.Permission sent = lock.permissionOf(api.user(guest));
        assertEquals("0 0 * * 1 * 59 23 * * 1 *", sent.start + " " + sent.end);
    }

    @Test
    public void anEmptyOrMalformedRecipientIsRefused() throws Exception {
        Activity wizard = openWizard();
        EditText email = wizard.findViewById(R.id.recipient_email);
        wizard.findViewById(R.id.submit_recipient).performClick();
        assertEquals("Enter the recipient's email address.", String.valueOf(email.getError()));
        email.setText("someone@");
        wizard.findViewById(R.id.submit_recipient).performClick();
        phone.settle();
        assertEquals("This is not a valid email address.", String.valueOf(email.getError()));
        assertTrue(phone.screen(), phone.screen().contains("Next"));
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            phone.settle();
            phone.runServices();
        }
        assertTrue(phone.screen(), condition.getAsBoolean());
    }
}
