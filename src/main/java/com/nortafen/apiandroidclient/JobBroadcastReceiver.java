/*
 * Finishes a job when the service's local broadcast arrives: it reads the job id extra, removes
 * that job from JobService.pendingJobs and reports it finished without asking for a reschedule.
 */
package com.nortafen.apiandroidclient;

import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class JobBroadcastReceiver extends BroadcastReceiver {
    final JobService service;

    JobBroadcastReceiver(JobService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        //get ID
        int jobId = intent.getIntExtra("com.nortafen.kevo.ACTION_ID_KEY", -1);

        // -1 is the default for a missing extra, so intents without an id are ignored. An id
        // already removed gives null and is skipped.
        if (jobId != -1) {
            //take job from map
            JobParameters job = service.pendingJobs.remove(jobId);

            //finish job
            if (job != null) {
                service.jobFinished(job, false);
            }
        }
    }
}
