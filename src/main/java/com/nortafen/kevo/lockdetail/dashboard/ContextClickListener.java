/*
 * On click, asks the dashboard to check location permission, using the tapped view's context
 * rather than a stored one.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.view.View;

class ContextClickListener implements View.OnClickListener {

    final LockDashboard dashboard;

    ContextClickListener(LockDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View v) {
        dashboard.checkLocationPermission(v.getContext());
    }
}
