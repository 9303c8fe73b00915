/*
 * Closes the dialog whose button it is attached to, whichever button was pressed.
 */
package com.nortafen.kevo.help;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final HelpPreferenceFragment fragment;

    DismissClickListener(HelpPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
