/*
 * On click, calls the dashboard's refreshBluetooth, ignoring which view was clicked.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final LockDashboard dashboard;

    RetryClickListener(LockDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View v) {
        dashboard.refreshBluetooth();
    }
}
