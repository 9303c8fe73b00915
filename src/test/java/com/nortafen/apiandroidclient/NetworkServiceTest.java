package com.nortafen.apiandroidclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;

import com.nortafen.kevo.LockInRange;
import com.nortafen.kevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.ApiServer;
import standin.LockRoutes;
import standin.Phone;
import standin.PhoneRunner;
import standin.lock.LockRadio;

/** A lock event read over Bluetooth is uploaded; when the upload fails it is kept as a job and sent once the server is back. */
@RunWith(PhoneRunner.class)
@Config(shadows = LockRadio.class)
public class NetworkServiceTest {
    private final Phone phone = new Phone();

    @Test
    public void aLockEventThatFailsToUploadIsRetriedWhenTheServerIsBack() throws Exception {
        LockInRange inRange = new LockInRange(phone, "upload", "AA:BB:CC:DD:EE:03");
        LockRoutes.Lock door = inRange.door;
        Activity dashboard = inRange.dashboard(inRange.main);

        JobScheduler jobs = (JobScheduler) phone.app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ApiServer.shared().down = "POST .*/Events";
        try {
            dashboard.findViewById(R.id.lock_unlock_button).performClick();
            phone.await(() -> phone.screen().contains("Unlocked. Tap to lock") && !jobs.getAllPendingJobs().isEmpty(), 30);
        } finally {
            ApiServer.shared().down = null;
        }
        inRange.quiet();
        int sent = door.events.size();
        phone.runJobs();
        phone.await(() -> door.events.size() == sent + 1, 30);
        assertEquals("Unlock", door.events.get(0).optString("event"));
        assertEquals("Unlocked", door.boltState);
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }
}
