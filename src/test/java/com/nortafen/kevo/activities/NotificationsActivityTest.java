package com.nortafen.kevo.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nortafen.kevo.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** The system's "app notification settings" link opens NotificationsActivity, which asks for the linked users. */
@RunWith(PhoneRunner.class)
public class NotificationsActivityTest {
    private final Phone phone = new Phone();

    @Test
    public void theSystemsNotificationSettingsLinkOpensItAndItLoadsTheLinkedUsers() throws Exception {
        SignedIn.start(ApiServer.shared(), phone, "notes" + System.nanoTime() + "@example.com");
        Intent link = new Intent(Intent.ACTION_MAIN).addCategory(android.app.Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES)
                .setPackage(phone.app.getPackageName());
        // As the system's settings find it: flags 0, so the filter needs no DEFAULT category.
        android.content.pm.ActivityInfo found = phone.app.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo;
        link.setClassName(found.packageName, found.name);
        phone.start(link);
        assertTrue(phone.top() instanceof NotificationsActivity);
        phone.waitUntil(() -> ((NotificationsActivity) phone.top()).getDelegate());
        assertTrue(((NotificationsActivity) phone.top()).getDelegate());
    }
}
