package com.nortafen.kevo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.lock.StandInLock;

/**
 * Test helper: a user signed in through the app's own screens and given a Bluetooth lock, "Front Door", with the
 * stand-in lock in range. Tests that use it run with {@code @Config(shadows = LockRadio.class)}.
 */
public final class LockInRange {
    public final Phone phone;
    public final Activity main;
    public final LockRoutes.Lock door;
    public final StandInLock lock;

    /** A new user named from the prefix, given the lock with Bluetooth and these other features, at this address. */
    public LockInRange(Phone phone, String prefix, String address, int... features) throws Exception {
        ApiServer api = ApiServer.shared();
        String me = prefix + System.nanoTime() + "@example.com";
        this.phone = phone;
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        main = SignedIn.start(api, phone, me);
        door = api.locks.giveLock(me, "Front Door");
        door.features.add(32); // Bluetooth
        for (int feature : features) door.features.add(feature);
        lock = new StandInLock(door.id, address);
    }

    /** Pulls the list to refresh, opens the lock and waits until its dashboard has read the bolt and left the lock alone. */
    public Activity dashboard(Activity main) throws InterruptedException {
        pullToRefresh(main);
        phone.await(() -> phone.screen().contains("Front Door"), 5);
        ListView list = main.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity dashboard = phone.settle();
        phone.await(() -> phone.screen().contains("Locked. Tap to unlock"), 10);
        quiet();
        return dashboard;
    }

    /** Pulls the lock list down to refresh it, as a finger does. */
    public static void pullToRefresh(Activity main) {
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container_lock_list);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
    }

    /** Waits until the phone has left the lock alone for a second (it reconnects to read a changed bolt state). */
    public void quiet() throws InterruptedException {
        int[] idle = {0};
        phone.await(() -> (idle[0] = lock.idle() ? idle[0] + 1 : 0) >= 20, 10);
    }
}
