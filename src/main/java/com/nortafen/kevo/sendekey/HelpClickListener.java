/*
 * Dialog button handler that starts HelpActivity from the given SendEkeyActivity. It ignores the
 * dialog and the button, and it does not finish the activity.
 */
package com.nortafen.kevo.sendekey;

import android.content.DialogInterface;
import android.content.Intent;

import com.nortafen.kevo.help.HelpActivity;

class HelpClickListener implements DialogInterface.OnClickListener
{
    final SendEkeyActivity activity;

    HelpClickListener(SendEkeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }
}
