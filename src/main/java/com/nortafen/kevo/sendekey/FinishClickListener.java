/*
 * Dialog button handler that finishes the given SendEkeyActivity whichever dialog or button
 * reports the click.
 */
package com.nortafen.kevo.sendekey;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener
{
    final SendEkeyActivity activity;

    FinishClickListener(SendEkeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
