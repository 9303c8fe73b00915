package com.nortafen.kevo.bluetooth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;
import standin.lock.LockRadio;
import standin.lock.StandInLock;

import static org.robolectric.Shadows.shadowOf;

@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class BluetoothLockControllerTest {
    private final Phone phone = new Phone();

    @Test
    public void unlockThenLockFromTheDashboard() throws Exception {
        ApiServer api = ApiServer.shared();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        String me = "ble" + System.nanoTime() + "@example.com";
        shadowOf(phone.app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Activity main = SignedIn.start(api, phone, me);
        LockRoutes.Lock door = api.locks.giveLock(me, "Front Door");
        door.features.add(32); // Bluetooth
        StandInLock lock = new StandInLock(door.id, "AA:BB:CC:DD:EE:01");
        android.support.v4.widget.SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container_lock_list);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        for (int i = 0; i < 100 && !phone.screen().contains("Front Door"); i++) { Thread.sleep(50); phone.settle(); }
        ListView list = main.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        phone.settle();
        System.out.println(phone.screen());
        for (int i = 0; i < 100; i++) { Thread.sleep(50); phone.runServices(); phone.settle(); }
        System.out.println(phone.screen() + " session " + lock.lastSession);
        System.out.println("SCANS " + shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans()
            + " SERVICES " + org.robolectric.util.ReflectionHelpers.getField(phone, "services"));
        phone.top().findViewById(R.id.dashboard_center_button).performClick();
        for (int i = 0; i < 100; i++) { Thread.sleep(50); phone.runServices(); phone.settle(); }
        System.out.println(phone.screen() + " session " + lock.lastSession + lock.bolt);
    }
}
