package com.nortafen.kevo.locklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.DialogInterface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.nortafen.apiandroidclient.ConnectionManager;
import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.MyEKeyActivity;
import com.nortafen.kevo.lockdetail.LockDetailActivity;
import com.nortafen.kevo.locksetup.LockSetupActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.LockManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;

/** The home screen's lock list: the user's locks and eKeys from the server, through the app's database. */
@RunWith(PhoneRunner.class)
public class LockListFragmentTest {
    private final ApiServer api;
    private final Phone phone = new Phone();
    private final String me = "locks" + System.nanoTime() + "@example.com", friend = "friend" + System.nanoTime() + "@example.com";

    public LockListFragmentTest() throws Exception {
        api = ApiServer.shared();
        api.addUser(friend, "x");
    }

    @Test
    public void locksAndEkeysAreListedAndEkeysAnswered() throws Exception {
        Activity main = SignedIn.start(api, phone, me);
        api.locks.giveLock(me, "Front Door");
        api.locks.giveLock(me, "Garage");
        LockRoutes.Permission cabin = api.locks.sendEkey(api.locks.giveLock(friend, "Cabin").id, friend, me);
        LockRoutes.Permission shed = api.locks.sendEkey(api.locks.giveLock(friend, "Shed").id, friend, me);
        pullToRefresh(main);
        phone.await(() -> listed(main).containsAll(List.of("Front Door", "Garage", "Cabin", "Anytime (Pending)", "Shed")), 10);

        answer(main, "Cabin", DialogInterface.BUTTON_POSITIVE);
        phone.await(() -> listed(main).contains("Anytime") && listed(main).contains("Anytime (Pending)"), 10);
        assertEquals(LockRoutes.ACCEPTED, cabin.status);

        answer(main, "Shed", DialogInterface.BUTTON_NEGATIVE);
        phone.await(() -> !listed(main).contains("Shed"), 10);
        assertEquals(LockRoutes.REJECTED, shed.status);
        assertTrue(listed(main).containsAll(List.of("Front Door", "Garage", "Cabin", "Anytime")));
    }

    @Test
    public void withTheServerDownTheEmptyViewStandsInForTheListAndAListShownStays() throws Exception {
        api.down = "GET .*/Users/[^/]+/Locks";
        try {
            Activity main = SignedIn.start(api, phone, me);
            api.locks.giveLock(me, "Front Door");
            pullToRefresh(main);
            phone.await(() -> main.findViewById(R.id.empty_list).getVisibility() == View.VISIBLE && !refreshing(main), 10);
            assertEquals(View.INVISIBLE, main.findViewById(R.id.lv_my_locks).getVisibility());

            api.down = null;
            pullToRefresh(main);
            phone.await(() -> listed(main).contains("Front Door") && main.findViewById(R.id.empty_list).getVisibility() != View.VISIBLE, 10);

            api.locks.giveLock(me, "Garage");
            api.down = ".*";
            AtomicBoolean failed = new AtomicBoolean();
            LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
                @Override public void onReceive(Context context, Intent intent) { failed.set(true); }
            }, new IntentFilter(UserGetLocksRequest.failAction));
            pullToRefresh(main);
            phone.await(() -> failed.get() && !refreshing(main), 10);
            assertTrue(listed(main).contains("Front Door"));
            assertFalse(listed(main).contains("Garage"));
        } finally {
            api.down = null;
        }
    }

    @Test
    public void aTapOpensTheLockOrTheEkeyAndTheAddButtonOpensLockSetUp() throws Exception {
        Activity main = SignedIn.start(api, phone, me);
        api.locks.giveLock(me, "Front Door");
        api.locks.grant(api.locks.giveLock(friend, "Cabin"), api.user(friend), api.user(me), LockRoutes.GUEST, LockRoutes.ACCEPTED);
        pullToRefresh(main);
        phone.await(() -> listed(main).containsAll(List.of("Front Door", "Cabin")), 10);

        tap(main, "Front Door");
        assertEquals(LockDetailActivity.class, phone.settle().getClass());
        phone.top().onBackPressed();
        phone.settle();
        tap(main, "Cabin");
        assertEquals(MyEKeyActivity.class, phone.settle().getClass());
        phone.top().onBackPressed();
        phone.settle();
        main.findViewById(R.id.lockListAddFab).performClick();
        assertEquals(LockSetupActivity.class, phone.settle().getClass());
    }

    @Test
    public void aLockWithoutUpgradeStatusIsListedAndOpens() throws Exception {
        Activity main = SignedIn.start(api, phone, me);
        api.locks.giveLock(me, "Front Door").upgradeStatus = null;
        pullToRefresh(main);
        phone.await(() -> listed(main).contains("Front Door"), 10);
        tap(main, "Front Door");
        assertEquals(LockDetailActivity.class, phone.settle().getClass());
    }

    @Test
    public void aLongNameBeyondAsciiIsListedWhole() throws Exception {
        Activity main = SignedIn.start(api, phone, me);
        String name = "Tür " + "€".repeat(1000);
        api.locks.giveLock(me, name);
        pullToRefresh(main);
        phone.await(() -> listed(main).contains(name), 10);
    }

    @Test
    public void aBoltTurnedAtTheDoorReachesTheListThroughTheWebSocket() throws Exception {
        Activity main = SignedIn.start(api, phone, me);
        LockRoutes.Lock lock = api.locks.giveLock(me, "Front Door");
        lock.features.add(LockRoutes.REMOTE);
        pullToRefresh(main);
        phone.await(() -> logo(main) == R.drawable.classic_lock_small_logo && ConnectionManager.getInstance(main).isConnected(), 10);
        api.locks.turnBolt(lock, "Unlocked");
        phone.await(() -> LockManager.getInstance(main, new AccountProvider()).findLock(lock.id).getDetails().getVersion() == 2, 10);
        api.down = "GET .*/Users/[^/]+/Locks"; // the list is drawn again from what the app holds
        try {
            pullToRefresh(main);
            phone.await(() -> logo(main) == R.drawable.deadbolt_lock_small_logo, 10);
        } finally {
            api.down = null;
        }
    }

    /** The resource of the first row's lock logo (the bolt state of a lock with the remote feature). */
    private int logo(Activity main) {
        ListView list = main.findViewById(R.id.lv_my_locks);
        ImageView logo = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.lockLogo);
        return logo == null || logo.getDrawable() == null ? 0 : shadowOf(logo.getDrawable()).getCreatedFromResId();
    }

    private void pullToRefresh(Activity main) {
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container_lock_list);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
    }

    private void tap(Activity main, String lock) {
        ListView list = main.findViewById(R.id.lv_my_locks);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Phone.texts(list.getChildAt(i)).contains(lock)) list.performItemClick(list.getChildAt(i), i, i);
        }
    }

    /** Taps the list row that shows this lock, then a button of the eKey dialog it opens. */
    private void answer(Activity main, String lock, int button) throws Exception {
        tap(main, lock);
        phone.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        phone.settle();
        phone.runServices();
    }

    private boolean refreshing(Activity main) {
        return ((SwipeRefreshLayout) main.findViewById(R.id.swipe_container_lock_list)).isRefreshing();
    }

    private List<String> listed(Activity main) {
        return Phone.texts(main.findViewById(R.id.lv_my_locks));
    }
}
