/*
 * Runs scheduled jobs by handing them to NetworkService, and finishes each job only when a
 * completion broadcast comes back. onStartJob stores the job's parameters in pendingJobs under its
 * id and copies the lock-event extras into an Intent for NetworkService, adding the job id. A
 * JobBroadcastReceiver, registered through LocalBroadcastManager from onCreate until onDestroy,
 * takes the job from pendingJobs on that broadcast and calls jobFinished. Jobs with any other
 * target are removed at once and reported as not handled.
 */
package com.nortafen.apiandroidclient;

import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;

import java.util.HashMap;

public class JobService extends android.app.job.JobService {

    /**
     * Shared with JobBroadcastReceiver. An entry lives from onStartJob until its completion
     * broadcast, or until onStartJob rejects the job.
     */
    HashMap<Integer, JobParameters> pendingJobs = new HashMap<>();

    private BroadcastReceiver receiver;

    public JobService() {
        receiver = new JobBroadcastReceiver(this);
    }

    @Override
    public void onCreate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nortafen.kevo.PROCESSED_ACTION_BROADCAST");
        // Registered for the service's lifetime only, so completion broadcasts sent after
        // onDestroy are not delivered here.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public boolean onStartJob(JobParameters jobParams) {
        PersistableBundle bundle = jobParams.getExtras();
        String action = bundle.getString("com.nortafen.kevo.util.ACTION_KEY");
        String target = bundle.getString("com.nortafen.kevo.util.TARGET_KEY");
        Bundle passedBundle = new Bundle();

        boolean didHandle = true;
        int jobId = jobParams.getJobId();

        // Stored before the target check so the receiver can find the job; the else branch removes
        // it again.
        pendingJobs.put(jobId, jobParams);

        if ("com.nortafen.kevo.NetworkService.TARGET".equals(target)) {
            // For any action other than LOCK_PUT_EVENT_ACTION nothing is started, but the job
            // stays pending and didHandle remains true.
            switch (action) {
                case "com.nortafen.kevo.LOCK_PUT_EVENT_ACTION": {
                    passedBundle.putString("com.nortafen.kevo.LOCK_VERSION_KEY",
                            bundle.getString("com.nortafen.kevo.LOCK_VERSION_KEY"));

                    passedBundle.putString("com.nortafen.kevo.LOCK_ID_KEY",
                            bundle.getString("com.nortafen.kevo.LOCK_ID_KEY"));

                    passedBundle.putInt("com.nortafen.kevo.LOCK_EVENT_KEY",
                            bundle.getInt("com.nortafen.kevo.LOCK_EVENT_KEY"));

                    passedBundle.putInt("com.nortafen.kevo.LOCK_BATTERY_KEY",
                            bundle.getInt("com.nortafen.kevo.LOCK_BATTERY_KEY"));

                    passedBundle.putLong("com.nortafen.kevo.LOCK_EVENT_TIME_KEY",
                            bundle.getLong("com.nortafen.kevo.LOCK_EVENT_TIME_KEY"));

                    passedBundle.putDouble("com.nortafen.kevo.LOCK_EVENT_TIMEZONE_OFFEST",
                            bundle.getDouble("com.nortafen.kevo.LOCK_EVENT_TIMEZONE_OFFEST"));

                    Intent intent = new Intent(this, NetworkService.class);
                    // JobBroadcastReceiver reads the job id back from this same ACTION_ID_KEY
                    // extra on the completion broadcast.
                    passedBundle.putInt("com.nortafen.kevo.ACTION_ID_KEY", jobId);
                    passedBundle.putBoolean("com.nortafen.kevo.BROADCAST_WHEN_FINISHED_KEY", true);
                    intent.setAction(action);
                    intent.putExtras(passedBundle);
                    startService(intent);
                    break;
                }
            }
        } else {
            pendingJobs.remove(jobId);
            didHandle = false;
        }

        // True keeps the job running until jobFinished is called; false tells the system the job
        // is already over.
        return didHandle;
    }

    @Override
    public boolean onStopJob(JobParameters jobParams) {
        // False means a job the system stops is not rescheduled.
        return false;
    }
}
