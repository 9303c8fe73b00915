package com.nortafen.kevo.sendekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.MainActivity;
import com.nortafen.kevo.activities.MarketingActivity;
import com.nortafen.kevo.activities.MyEKeyActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;

/**
 * The owner sends an eKey from the lock's detail screen through the send-eKey wizard, and changes a scheduled one's
 * schedule from the lock's eKey list; the recipient finds theirs.
 */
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
        phone.await(() -> Phone.texts(main.findViewById(R.id.lv_my_locks)).contains("Front Door"), 10);
        ListView list = main.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = phone.settle();
        shadowOf(detail).clickMenuItem(R.id.action_send_ekey);
        Activity wizard = phone.settle();
        assertEquals(SendEkeyActivity.class, wizard.getClass());
        return wizard;
    }

    /**
     * Sends the guest the eKey picked on the access page with the message "Welcome": the admin option answered "No" (an
     * anytime guest eKey), the scheduled one from 7:15 AM to 7:45 PM on Tuesdays and Thursdays; returns it. With turn,
     * the phone is turned once the recipient is entered.
     */
    private LockRoutes.Permission send(int option, boolean turn) throws Exception {
        Activity wizard = openWizard();
        ((EditText) wizard.findViewById(R.id.recipient_email)).setText(guest);
        wizard.findViewById(R.id.submit_recipient).performClick();
        phone.settle();
        if (turn) wizard = phone.turn();
        wizard.findViewById(option).performClick();
        phone.settle();
        if (option == R.id.admin_key_option) ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        if (option == R.id.timelimited_key_option) {
            for (int day : new int[]{R.id.ekey_tues_day_toggle, R.id.ekey_thurs_day_toggle, R.id.ekey_mon_day_toggle}) wizard.findViewById(day).performClick();
            wizard.findViewById(R.id.custom_radio).performClick();
            pickTime(wizard, R.id.ekey_start_time_row, 7, 15);
            pickTime(wizard, R.id.ekey_end_time_row, 19, 45);
            wizard.findViewById(R.id.save_button).performClick();
        }
        phone.settle();
        ((EditText) wizard.findViewById(R.id.send_ekey_recipient)).setText("Welcome");
        wizard.findViewById(R.id.send_ekey_button).performClick();
        phone.await(() -> lock.permissionOf(api.user(guest)) != null, 10);
        return lock.permissionOf(api.user(guest));
    }

    private LockRoutes.Permission send(int option) throws Exception {
        return send(option, false);
    }

    /** Closes the wizard's "eKey sent" and opens the guest's eKey from the lock's eKey list. */
    private Activity openTheGuestsEkey(String shown) throws Exception {
        phone.await(() -> phone.screen().contains("eKey sent to"), 10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView holders = phone.settle().findViewById(R.id.permissions_recycler_view);
        phone.await(() -> Phone.texts(holders).contains(shown), 10);
        for (int i = 0; i < holders.getChildCount(); i++) {
            if (Phone.texts(holders.getChildAt(i)).contains(guest)) holders.getChildAt(i).performClick();
        }
        return phone.settle();
    }

    /** Signs the owner out and the eKey's recipient in; returns at MainActivity. */
    private Activity signInAsTheGuest() throws Exception {
        shadowOf(main).clickMenuItem(R.id.sign_out);
        phone.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        phone.waitFor(MarketingActivity.class).findViewById(R.id.skipButton).performClick();
        Activity login = phone.settle();
        ((EditText) login.findViewById(R.id.username_edit_text)).setText(guest);
        ((EditText) login.findViewById(R.id.userpassword_edit_text)).setText(SignedIn.PASSWORD);
        login.findViewById(R.id.signin_button).performClick();
        return phone.waitFor(MainActivity.class);
    }

    @Test
    public void theOwnerSendsAnAnytimeEkeyAndTheRecipientFindsItPending() throws Exception {
        LockRoutes.Permission sent = send(R.id.admin_key_option);
        assertEquals(LockRoutes.PENDING + LockRoutes.GUEST + "Front Door" + "Welcome", sent.status + sent.type + sent.name + sent.message);
        phone.await(() -> phone.screen().contains("eKey sent to " + guest + " for lock Front Door"), 10);
        Activity home = signInAsTheGuest();
        phone.await(() -> Phone.texts(home.findViewById(R.id.lv_my_locks)).contains("Anytime (Pending)"), 10);
    }

    @Test
    public void anEkeyEnteredBeforeThePhoneTurnsIsSentAsEntered() throws Exception {
        LockRoutes.Permission sent = send(R.id.admin_key_option, true);
        assertEquals(LockRoutes.PENDING + LockRoutes.GUEST + "Front Door" + "Welcome", sent.status + sent.type + sent.name + sent.message);
    }

    @Test
    public void aScheduledEkeyCarriesItsScheduleWhichTheOwnerChangesAndTheGuestSees() throws Exception {
        LockRoutes.Permission sent = send(R.id.timelimited_key_option);
        assertEquals("15 7 * * 2|4 * 45 19 * * 2|4 *", sent.start + " " + sent.end);
        Activity ekey = openTheGuestsEkey("Scheduled from 7:15 AM to 7:45 PM on Tuesdays and Thursdays");
        shadowOf(ekey).clickMenuItem(R.id.schedule_history_menu_edit);
        ekey.findViewById(R.id.ekey_fri_day_toggle).performClick();
        ekey.findViewById(R.id.ekey_tues_day_toggle).performClick();
        ekey.findViewById(R.id.custom_radio).performClick();
        pickTime(ekey, R.id.ekey_start_time_row, 9, 30);
        pickTime(ekey, R.id.ekey_end_time_row, 17, 0);
        shadowOf(ekey).clickMenuItem(R.id.schedule_history_menu_save);
        phone.await(() -> (sent.start + " " + sent.end).equals("30 9 * * 4|5 * 0 17 * * 4|5 *"), 10);
        Activity home = signInAsTheGuest();
        phone.await(() -> Phone.texts(home.findViewById(R.id.lv_my_locks)).contains("Scheduled from 9:30 AM to 5:00 PM on Thursdays and Fridays (Pending)"), 10);
        ListView list = home.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        phone.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.await(() -> sent.status.equals(LockRoutes.ACCEPTED) && !Phone.texts(list).toString().contains("Pending"), 10);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity mine = phone.settle();
        assertEquals(MyEKeyActivity.class, mine.getClass());
        assertTrue(phone.screen(), Phone.texts(mine.getWindow().getDecorView()).containsAll(List.of("9:30", "5:00", "Thursday and Friday")));
    }

    @Test
    public void aCancelledScheduleEditLeavesTheDaysAsTheyWere() throws Exception {
        LockRoutes.Permission sent = send(R.id.timelimited_key_option);
        Activity ekey = openTheGuestsEkey("Scheduled from 7:15 AM to 7:45 PM on Tuesdays and Thursdays");
        shadowOf(ekey).clickMenuItem(R.id.schedule_history_menu_edit);
        for (int day : new int[]{R.id.ekey_mon_day_toggle, R.id.ekey_tues_day_toggle, R.id.ekey_thurs_day_toggle}) ekey.findViewById(day).performClick();
        shadowOf(ekey).clickMenuItem(R.id.schedule_history_menu_cancel);
        shadowOf(ekey).clickMenuItem(R.id.schedule_history_menu_edit);
        ekey.findViewById(R.id.ekey_fri_day_toggle).performClick();
        shadowOf(ekey).clickMenuItem(R.id.schedule_history_menu_save);
        phone.await(() -> sent.start.equals("15 7 * * 2|4|5 *"), 10);
    }

    @Test
    public void aGuestEkeyRunsForADay() throws Exception {
        send(R.id.guest_key_option);
        Activity ekey = openTheGuestsEkey("Guest - 23 hours remaining");
        assertEquals("23", Phone.texts(ekey.findViewById(R.id.guest_remaining_bar)).get(0));
        Activity home = signInAsTheGuest();
        phone.await(() -> Phone.texts(home.findViewById(R.id.lv_my_locks)).contains("Guest - 23 hours remaining (Pending)"), 10);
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

    private void pickTime(Activity ekey, int row, int hour, int minute) {
        ekey.findViewById(row).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
