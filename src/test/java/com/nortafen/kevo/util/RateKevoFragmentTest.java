package com.nortafen.kevo.util;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.nortafen.kevo.LockInRange;
import com.nortafen.kevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Phone;
import standin.PhoneRunner;
import standin.lock.LockRadio;
import standin.lock.StandInLock;

/** The rate-app prompt: it shows once the fifth lock event has come in, and "Remind me later" holds it back. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class RateKevoFragmentTest {
    private final Phone phone = new Phone();

    private LockInRange inRange;

    @Test
    public void showsAfterFiveLockEventsAndLaterHoldsItBack() throws Exception {
        inRange = new LockInRange(phone, "rate", "AA:BB:CC:DD:EE:01");
        Activity dashboard = inRange.dashboard(inRange.main);

        AppPreferences locks = new AppPreferences(phone.app);
        for (int i = 0; i < 5 && locks.getSuccessfulLocks() < 5; i++) {
            assertFalse(phone.screen(), prompt());
            toggle(dashboard);
        }
        phone.await(this::prompt, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        phone.settle();
        assertFalse(prompt());

        toggle(dashboard);
        assertFalse(phone.screen(), prompt());
    }

    private boolean prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && phone.screen().contains("Enjoying the app?");
    }

    /** Taps the lock button once the phone has left the lock alone for a second, and waits for the new state. Each
     *  lock event the app hears counts (a reconnect before the app has taken in the event may bring a second one). */
    private void toggle(Activity dashboard) throws InterruptedException {
        String state = inRange.lock.bolt == StandInLock.LOCKED ? "Unlocked. Tap to lock" : "Locked. Tap to unlock";
        inRange.quiet();
        dashboard.findViewById(R.id.lock_unlock_button).performClick();
        phone.await(() -> phone.screen().contains(state), 10);
    }
}
