package com.nortafen.kevo.network;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** Pushes: an eKey alert's notification opens the app, another alert's is plain, a silent one refreshes the locks. */
@RunWith(PhoneRunner.class)
public class GcmIntentServiceTest {
    private final Phone phone = new Phone();

    private void push(String alert) {
        phone.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", alert));
        phone.settle();
        phone.runServices();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) { Thread.sleep(50); phone.settle(); }
        assertTrue(done.getAsBoolean());
    }

    private static Notification shown(NotificationManager nm, String text) {
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        return null;
    }

    @Test
    public void alertsNotifyAndASilentPushRefreshesTheLocks() throws Exception {
        ApiServer api = ApiServer.shared();
        String me = "push" + System.nanoTime() + "@example.com";
        Activity main = SignedIn.start(api, phone, me);
        api.locks.giveLock(me, "Back Door");
        push(null);
        await(() -> Phone.texts(main.getWindow().getDecorView()).contains("Back Door"));

        NotificationManager nm = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        push("Your lock battery is low");
        push("Ann sent you an eKey");
        await(() -> shown(nm, "Ann sent you an eKey") != null);
        assertNull(shown(nm, "Your lock battery is low").contentIntent);
        Notification ekey = shown(nm, "Ann sent you an eKey");
        phone.start(shadowOf(ekey.contentIntent).getSavedIntent());
        Activity opened = phone.waitFor(MainActivity.class);
        assertTrue(opened instanceof MainActivity);
    }
}
