/*
 * Send-button handler. It copies the text of the field bound to send_ekey_recipient into the
 * Ekey's notes, then has the fragment's controller send that Ekey.
 */
package com.nortafen.kevo.sendekey.send;

import android.view.View;

class SendClickListener implements View.OnClickListener
{
    final SendEkeyFragment fragment;

    SendClickListener(SendEkeyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.ekey.setNotes(fragment.recipientField.getText().toString());
        fragment.presenter.sendEkey(fragment.ekey);
    }
}
