/*
 * Shows the rename-lock dialog with the current name filled in. When OK is pressed,
 * EditDialogClickListener reads the text and calls sendNameUpdate, which sends a
 * PersistDataRequestWithFlag through SocketConnector. Cancel just closes the dialog.
 */
package com.nortafen.kevo.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.R;
import com.nortafen.kevo.network.PersistDataRequestWithFlag;
import com.nortafen.kevo.view.ConfigurableListItem;

public class DialogUtils {
    public static void showEditDialog(Context context, ConfigurableListItem view, String lockId, String lockOwner, String startingName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The layout is passed as a resource id, so its views exist only once the dialog is shown.
        AlertDialog dialog = builder
                .setView(R.layout.dialog_content_edit_lock)
                .setTitle(R.string.dialog_edit_lock_title)
                .setPositiveButton(android.R.string.ok, new EditDialogClickListener(view, lockId, lockOwner))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();

        // The EditText is looked up after show() because the content layout is inflated then; if
        // the dialog did not appear, the prefill is skipped.
        if (dialog.isShowing()) {
            EditText editText = (EditText) dialog.findViewById(R.id.edit_edittext);
            editText.setText(startingName);
        }
    }

    /**
     * A null or empty name is replaced by the default lock name string, so the request never
     * carries a blank name.
     */
    static void sendNameUpdate(Context context, String lockId, String name, String lockOwner) {
        if (TextUtils.isEmpty(name)) {
            name = context.getString(R.string.default_lock_name);
        }
        SocketConnector.executeRequest(context, new PersistDataRequestWithFlag(lockId, name, lockOwner));
    }
}
