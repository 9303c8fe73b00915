/*
 * Runs when the user confirms the enable dialog. It turns the wearable feature on through the
 * parent listener's activity, using the context captured when the dialog was built.
 */
package com.nortafen.kevo.activities;

import android.content.Context;
import android.content.DialogInterface;

class WearEnableConfirmListener implements DialogInterface.OnClickListener {
    final Context context;
    final WearSettingsCheckedListener parentListener;

    WearEnableConfirmListener(WearSettingsCheckedListener parentListener, Context context) {
        this.parentListener = parentListener;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.activity.setWearEnabled(context, true);
    }
}
