package com.nortafen.kevo.lockdetail.dashboard;

import android.app.Activity;
import android.view.View;

class LockToggleClickListener implements View.OnClickListener {

    final LockDashboard dashboard;

    final Activity activity;

    LockToggleClickListener(LockDashboard dashboard, Activity activity) {
        this.dashboard = dashboard;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Disables the tapped view. Nothing in this method enables it again.
        view.setEnabled(false);

        // The current worker is stopped and dropped before the mode flips, so no worker from the
        // previous mode is kept.
        if (dashboard.bluetoothWorker != null) {
            dashboard.bluetoothWorker.stop();
            dashboard.bluetoothWorker = null;
        }

        dashboard.remoteModeActive = !(dashboard.remoteModeActive);
        dashboard.updateLockModeUi(activity, dashboard.remoteModeActive);
    }
}
