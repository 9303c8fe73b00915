package com.nortafen.kevo.lockdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.nortafen.analytics.DateUtils;
import com.nortafen.apiandroidclient.ConnectionManager;
import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.MainActivity;
import com.nortafen.kevo.activities.OtherEKeyActivity;
import com.nortafen.kevo.lockdetail.settings.LockSettingActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;

/** Lock detail for the lock's owner: its tabs (dashboard, eKeys, history) and its settings. */
@RunWith(PhoneRunner.class)
public class LockDetailActivityTest {
    private final ApiServer api;
    private final Phone phone = new Phone();
    private final String me = "detail" + System.nanoTime() + "@example.com", guest = "guest" + System.nanoTime() + "@example.com";
    private Activity main;
    private LockRoutes.Lock lock;

    public LockDetailActivityTest() throws Exception {
        api = ApiServer.shared();
        api.addUser(guest, "x").firstName = "Gus";
    }

    /** Signs in, gives the user a lock with a guest and 25 events, and opens it from the list. */
    private Activity openLock() throws Exception {
        main = SignedIn.start(api, phone, me);
        lock = api.locks.giveLock(me, "Front Door");
        lock.features.add(LockRoutes.REMOTE);
        api.locks.grant(lock, api.user(me), api.user(guest), LockRoutes.GUEST, LockRoutes.ACCEPTED);
        for (int i = 0; i < 25; i++) api.locks.event(lock, "Unlocked", api.user(guest));
        return tapTheLock();
    }

    /** Pulls the list until it shows "Front Door" and taps it. */
    private Activity tapTheLock() throws Exception {
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container_lock_list);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        phone.await(() -> Phone.texts(main.findViewById(R.id.lv_my_locks)).contains("Front Door"), 10);
        ListView list = main.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        return phone.settle();
    }

    @Test
    public void theTabsShowTheLockItsEkeysAndItsHistoryLoadingMoreOnScroll() throws Exception {
        Activity detail = openLock();
        RecyclerView events = detail.findViewById(R.id.event_list);
        phone.await(() -> events.getAdapter() != null && events.getAdapter().getItemCount() > 20, 10);
        assertTrue(phone.screen(), phone.screen().contains("Locked. Tap to unlock") && phone.screen().contains("Gus")
                && phone.screen().contains("By Gus"));
        int shown = events.getAdapter().getItemCount();
        events.scrollToPosition(shown - 1);
        phone.settle();
        ReflectionHelpers.<RecyclerView.OnScrollListener>getField(events, "mScrollListener").onScrollStateChanged(events, 0);
        phone.await(() -> events.getAdapter().getItemCount() > shown, 10);
    }

    @Test
    public void theDashboardUnlocksAndLocksTheLockThroughTheServer() throws Exception {
        Activity detail = openLock();
        phone.await(() -> ConnectionManager.getInstance(detail).isConnected() && phone.screen().contains("Locked. Tap to unlock"), 10);
        detail.findViewById(R.id.lock_unlock_button).performClick();
        phone.await(() -> lock.boltState.equals("Unlocked") && phone.screen().contains("Unlocked. Tap to lock"), 10);
        detail.findViewById(R.id.lock_unlock_button).performClick();
        phone.await(() -> lock.boltState.equals("Locked") && phone.screen().contains("Locked. Tap to unlock"), 10);
    }

    @Test
    public void afterTheServerDropsTheSocketTheAppConnectsAgainAndABoltTurnedAtTheDoorShows() throws Exception {
        Activity detail = openLock();
        phone.await(() -> ConnectionManager.getInstance(detail).isConnected() && phone.screen().contains("Locked. Tap to unlock"), 10);
        api.dropSockets(api.user(me));
        phone.await(() -> !ConnectionManager.getInstance(detail).isConnected(), 10);
        phone.await(() -> ConnectionManager.getInstance(detail).isConnected(), 10);
        api.locks.turnBolt(lock, "Unlocked");
        phone.await(() -> phone.screen().contains("Unlocked. Tap to lock"), 10);
    }

    @Test
    public void settingsRenameTheLockChangeItsBrandAndRemoveIt() throws Exception {
        Activity detail = openLock();
        shadowOf(detail).clickMenuItem(R.id.action_service_lock);
        Activity settings = phone.settle();
        assertEquals(LockSettingActivity.class, settings.getClass());
        rename(settings, "Back Door");
        phone.await(() -> permissionName().equals("Back Door"), 10);
        rename(settings, "");
        phone.await(() -> permissionName().equals("My Lock"), 10);

        settings.findViewById(R.id.brand_list_item).performClick();
        phone.settle();
        AlertDialog brands = (AlertDialog) ShadowDialog.getLatestDialog();
        brands.getListView().getChildAt(1).findViewById(R.id.item_icon_radio).performClick();
        brands.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.await(() -> lock.brand.equals("Globex"), 10);

        shadowOf(settings).clickMenuItem(R.id.revoke_access);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.await(() -> lock.permissionOf(api.user(me)) == null, 10);
        Activity home = phone.waitFor(MainActivity.class);
        phone.await(() -> !Phone.texts(home.findViewById(R.id.lv_my_locks)).contains("My Lock"), 10);
    }

    @Test
    public void theOwnerMakesAGuestAnAdmin() throws Exception {
        Activity detail = openLock();
        RecyclerView holders = detail.findViewById(R.id.permissions_recycler_view);
        phone.await(() -> Phone.texts(holders).contains("Gus"), 10);
        for (int i = 0; i < holders.getChildCount(); i++) {
            if (Phone.texts(holders.getChildAt(i)).contains("Gus")) holders.getChildAt(i).performClick();
        }
        Activity ekey = phone.settle();
        assertEquals(OtherEKeyActivity.class, ekey.getClass());
        firstSwitch(ekey.findViewById(R.id.permission_admin_toggle)).setChecked(true);
        phone.await(() -> lock.permissions.get(1).type.equals(LockRoutes.ADMIN), 10);
    }

    @Test
    public void anAdminEkeyOpensTheLocksDetail() throws Exception {
        main = SignedIn.start(api, phone, me);
        lock = api.locks.giveLock(guest, "Front Door");
        api.locks.grant(lock, api.user(guest), api.user(me), LockRoutes.ADMIN, LockRoutes.ACCEPTED);
        Activity detail = tapTheLock();
        assertEquals(LockDetailActivity.class, detail.getClass());
        RecyclerView holders = detail.findViewById(R.id.permissions_recycler_view);
        phone.await(() -> Phone.texts(holders).contains("Gus"), 10);
    }

    @Test
    public void aGuestWithoutALastNameIsListedByTheFirstName() throws Exception {
        api.user(guest).lastName = null;
        Activity detail = openLock();
        RecyclerView holders = detail.findViewById(R.id.permissions_recycler_view);
        phone.await(() -> Phone.texts(holders).contains("Gus"), 10);
    }

    @Test
    public void anEventFromThisDayLastYearIsNotShownAsToday() throws Exception {
        main = SignedIn.start(api, phone, me);
        lock = api.locks.giveLock(me, "Front Door");
        JSONObject old = api.locks.event(lock, "Locked", api.user(me));
        api.locks.event(lock, "Unlocked", api.user(me));
        String yearAgo = LocalDateTime.now(ZoneOffset.UTC).minusYears(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        old.put("timeStamp", yearAgo);
        tapTheLock();
        String label = new SimpleDateFormat("MMMM d").format(DateUtils.parseDate(yearAgo));
        phone.await(() -> phone.screen().contains("Today") && phone.screen().contains(label), 10);
    }

    private static CompoundButton firstSwitch(View view) {
        if (view instanceof CompoundButton) return (CompoundButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = firstSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private String permissionName() {
        return lock.permissionOf(api.user(me)).name;
    }

    private void rename(Activity settings, String name) {
        settings.findViewById(R.id.name_list_item).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_edittext)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
    }
}
