package com.nortafen.apiandroidclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;
import standin.lock.LockRadio;
import standin.lock.StandInLock;

/** A lock event read over Bluetooth is uploaded; when the upload fails it is kept as a job and sent once the server is back. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class NetworkServiceTest {
    private final Phone phone = new Phone();

    @Test
    public void aLockEventThatFailsToUploadIsRetriedWhenTheServerIsBack() throws Exception {
        ApiServer api = ApiServer.shared();
        String me = "upload" + System.nanoTime() + "@example.com";
        shadowOf(phone.app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        Activity main = SignedIn.start(api, phone, me);
        LockRoutes.Lock door = api.locks.giveLock(me, "Front Door");
        door.features.add(32); // Bluetooth
        StandInLock lock = new StandInLock(door.id, "AA:BB:CC:DD:EE:03");
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container_lock_list);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        await(() -> phone.screen().contains("Front Door"));
        ListView list = main.findViewById(R.id.lv_my_locks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity dashboard = phone.settle();
        await(() -> phone.screen().contains("Locked. Tap to unlock"));
        int[] idle = {0}; // the lock's reading session over
        await(() -> (idle[0] = lock.idle() ? idle[0] + 1 : 0) >= 20);

        JobScheduler jobs = (JobScheduler) phone.app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        api.down = "POST .*/Events";
        try {
            dashboard.findViewById(R.id.lock_unlock_button).performClick();
            await(() -> phone.screen().contains("Unlocked. Tap to lock") && !jobs.getAllPendingJobs().isEmpty());
        } finally {
            api.down = null;
        }
        idle[0] = 0;
        await(() -> (idle[0] = lock.idle() ? idle[0] + 1 : 0) >= 20);
        int sent = door.events.size();
        phone.runJobs();
        await(() -> door.events.size() == sent + 1);
        assertEquals("Unlock", door.events.get(0).optString("event"));
        assertEquals("Unlocked", door.boltState);
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            phone.runServices();
            phone.settle();
        }
        assertTrue(phone.screen(), condition.getAsBoolean());
    }
}
