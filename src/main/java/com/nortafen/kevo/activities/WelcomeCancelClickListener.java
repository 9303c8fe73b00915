/*
 * Handles cancel on the welcome screen. It disables the button against repeat taps, logs out with
 * argument 0, then finishes the activity.
 */
package com.nortafen.kevo.activities;

import android.view.View;

class WelcomeCancelClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeCancelClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        activity.networkService.logout(0);
        activity.finish();
    }
}
