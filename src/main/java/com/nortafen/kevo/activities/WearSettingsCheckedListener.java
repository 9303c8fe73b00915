package com.nortafen.kevo.activities;

import android.content.Context;
import android.widget.CompoundButton;

import com.nortafen.kevo.R;

/**
 * Confirms before turning wear on. Turning it off takes effect at once.
 */
class WearSettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WearSettingsActivity activity;

    WearSettingsCheckedListener(WearSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Context context = buttonView.getContext();

        // When checked, the setting is saved only if OK is pressed in this dialog. When unchecked,
        // it is saved immediately with no prompt.
        if (isChecked) {
            new android.support.v7.app.u(context)
                    .c(R.drawable.tab_icon_alert)
                    .a(false)
                    .a(R.string.enable_watch_to_open)
                    .b(R.string.notification_picker_message)
                    .a(android.R.string.ok, new WearEnableConfirmListener(this, context))
                    .c();
        } else {
            activity.setWearEnabled(context, false);
        }

    }
}
