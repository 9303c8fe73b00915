package com.nortafen.kevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.integrations.WearSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.BrowsingWebView;
import standin.Phone;
import standin.PhoneRunner;

/** Settings, run from the lock list's menu as a signed-in user. */
@RunWith(PhoneRunner.class)
public class SettingsActivityTest {
    private final Phone phone = new Phone();

    private Activity open(Activity main, String username, int row) throws Exception {
        shadowOf(main).clickMenuItem(R.id.settings);
        Activity settings = phone.waitFor(SettingsActivity.class);
        assertEquals(username, ((TextView) settings.findViewById(R.id.user_name)).getText().toString());
        settings.findViewById(row).performClick();
        return phone.settle();
    }

    private Activity open(String username, int row) throws Exception {
        return open(SignedIn.start(ApiServer.shared(), phone, username), username, row);
    }

    @Test
    public void aProfileChangeIsSavedAndShownWhenTheScreenOpensAgain() throws Exception {
        Activity edit = open("pat@example.com", R.id.user_details_text_view);
        ((EditText) edit.findViewById(R.id.lastNameField)).setText("Lee");
        ((EditText) edit.findViewById(R.id.phoneNumberField)).setText("5035550123");
        ((Spinner) edit.findViewById(R.id.birthYearSpinner)).setSelection(11);
        ((Spinner) edit.findViewById(R.id.genderSpinner)).setSelection(2);
        edit.findViewById(R.id.saveButton).performClick();
        phone.waitUntil(edit::isFinishing).findViewById(R.id.user_details_text_view).performClick();
        ApiServer.User user = ApiServer.shared().user("pat@example.com");
        assertEquals("Lee 5035550123 2000 Female", String.join(" ", user.lastName, user.phoneNumber, user.birthYear, user.gender));
        phone.settle();
        assertTrue(phone.screen(), phone.screen().contains("  Lee\n  5035550123\n  Female\n  2000\n"));
    }

    @Test
    public void aPortalPageOpensAfterTheWebTokenSignIn() throws Exception {
        Activity web = open("kim@example.com", R.id.notification_row);
        assertEquals("Notifications", ((WebViewActivity) web).getSupportActionBar().getTitle());
        WebView view = web.findViewById(R.id.info_WebView);
        assertEquals(null, BrowsingWebView.browse(view)); // the portal redirects to its login: the app gets a web token
        phone.waitUntil(() -> BrowsingWebView.browse(view) != null);
        String page = ((BrowsingWebView) org.robolectric.shadow.api.Shadow.extract(view)).page();
        assertTrue(page, page.contains("/user/notifications") && page.contains("Signed in as kim@example.com"));
    }

    @Test
    public void anExternalPageOpensWithItsOwnTitle() throws Exception {
        SignedIn.start(ApiServer.shared(), phone, "lou@example.com");
        Activity web = phone.start(new Intent(Intent.ACTION_VIEW, Uri.parse("unikey://help_me_resolve"), phone.app, MainActivity.class));
        assertEquals("Update Lock", ((ExternalWebViewActivity) web).getSupportActionBar().getTitle());
        assertEquals(web.getString(R.string.kevo_success_url), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void withNoWatchPairedTheNoWearablesDialogShows() throws Exception {
        open("max@example.com", R.id.android_wear_row).findViewById(R.id.wear_enable_switch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.waitUntil(() -> phone.screen().contains("No watch found"));
        assertTrue(phone.screen(), phone.screen().contains("Pair a watch with this phone, then try again."));
    }

    @Test
    public void withWatchesOnTheDeviceListSortsTheManagedLocksByWatchSupport() throws Exception {
        ApiServer api = ApiServer.shared();
        SignedIn.start(api, phone, "ida@example.com");
        api.locks.giveLock("ida@example.com", "Front Door").features.add(32);
        api.locks.giveLock("ida@example.com", "Back Door");
        Activity main = phone.start(new Intent(phone.app, MainActivity.class));
        phone.waitUntil(() -> phone.screen().contains("Back Door"));
        WearSyncManager.getInstance(phone.app).setWearEnabled(true);
        open(main, "ida@example.com", R.id.android_wear_row);
        assertTrue(phone.screen(), phone.screen().matches("(?s).*\n  Ready\n.*\n  Front Door\n.*\n  Update needed\n.*\n  Back Door\n.*"));
    }
}
