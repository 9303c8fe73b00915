/*
 * Hides the progress dialog and then shows the no-wearables dialog, in that order.
 */
package com.nortafen.kevo.activities;

class WearSettingsRefreshRunnable implements Runnable {
    final WearSettingsActivity activity;

    WearSettingsRefreshRunnable(WearSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        activity.showNoWearablesDialog();
    }
}
