/*
 * Sets the host activity's title as a Runnable so the change can be posted. When the fragment has
 * no activity, such as after detaching, the title is skipped.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.support.v4.app.FragmentActivity;

class TitleUpdateTask implements Runnable {

    final LockDashboard dashboard;

    final String title;

    TitleUpdateTask(LockDashboard dashboard, String title) {
        this.dashboard = dashboard;
        this.title = title;
    }

    @Override
    public void run() {
        FragmentActivity activity = dashboard.getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }
}
