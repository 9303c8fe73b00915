/*
 * Shows an option dialog saying no wearables were found, with title and message from string
 * resources. It is shown through the activity's support fragment manager.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.R;
import com.nortafen.presentation.dialog2.OptionDialogBuilder;

class NoWearablesDialogRunnable implements Runnable {
    final WearSettingsActivity activity;

    NoWearablesDialogRunnable(WearSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new OptionDialogBuilder()
                .setTitle(activity.getString(R.string.no_wearables_title))
                .setMessage(activity.getString(R.string.no_wearables_message))
                .build()
                .show(activity.getSupportFragmentManager(), "NO_WEARABLES_FOUND_DIALOG");
    }
}
