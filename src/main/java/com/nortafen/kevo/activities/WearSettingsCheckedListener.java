/*
 * Reacts to the wearable toggle. Switching it on only opens a confirmation dialog, and the feature
 * is enabled when OK is pressed; switching it off disables the feature at once.
 */
package com.nortafen.kevo.activities;

import android.content.Context;
import android.widget.CompoundButton;

import com.nortafen.kevo.R;

class WearSettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WearSettingsActivity activity;

    WearSettingsCheckedListener(WearSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Context context = buttonView.getContext();

        if (isChecked) {
            new android.support.v7.app.AlertDialog.Builder(context)
                    .setIcon(R.drawable.tab_icon_alert)
                    .setCancelable(false)
                    .setTitle(R.string.enable_watch_to_open)
                    .setMessage(R.string.notification_picker_message)
                    .setPositiveButton(android.R.string.ok, new WearEnableConfirmListener(this, context))
                    .show();
        } else {
            activity.setWearEnabled(context, false);
        }

    }
}
