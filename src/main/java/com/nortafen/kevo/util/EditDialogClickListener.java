/*
 * Positive-button handler for the rename dialog. It marks the list item as busy, reads the typed
 * name from the dialog's EditText and passes it to DialogUtils.sendNameUpdate along with the lock
 * id and owner captured at construction.
 */
package com.nortafen.kevo.util;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.nortafen.kevo.R;
import com.nortafen.kevo.view.ConfigurableListItem;

final class EditDialogClickListener implements DialogInterface.OnClickListener {
    final ConfigurableListItem view;
    final String lockId;
    final String lockOwner;

    EditDialogClickListener(ConfigurableListItem view, String lockId, String lockOwner) {
        this.view = view;
        this.lockId = lockId;
        this.lockOwner = lockOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Flags the row as acting before the request goes out; nothing in this class clears the
        // flag.
        view.setActing(true);
        AlertDialog dialogObject = (AlertDialog) dialog;
        // The dialog passed in is the AlertDialog from DialogUtils, so its content layout contains
        // this EditText.
        EditText editText = (EditText) dialogObject.findViewById(R.id.edit_edittext);
        // An empty string is allowed here; sendNameUpdate replaces it with the default name.
        String name = editText.getText().toString();
        DialogUtils.sendNameUpdate(dialogObject.getContext(), lockId, name, lockOwner);
    }
}
