/*
 * Handles the warning dialog's Learn More button by starting ResidentialCompatibilityActivity from
 * the context it was built with; the dialog and which arguments are ignored.
 */
package com.nortafen.presentation.compatibility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.nortafen.kevo.help.compatibility.ResidentialCompatibilityActivity;

class LearnMoreClickListener implements DialogInterface.OnClickListener {

    final CompatibilityWarningDialog dialog;
    final Context context;

    LearnMoreClickListener(CompatibilityWarningDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(context, ResidentialCompatibilityActivity.class);
        // In CompatibilityActivity, a false warning extra shows the checklist at once, and a true
        // action-bar extra turns on up navigation and the title.
        intent.putExtra(CompatibilityActivity.SHOW_WARNING_DIALOG_EXTRA, false);
        intent.putExtra(CompatibilityActivity.SHOW_CONTINUE_BUTTON_EXTRA, false);
        intent.putExtra(CompatibilityActivity.SHOW_ACTION_BAR_EXTRA, true);
        context.startActivity(intent);
    }
}
