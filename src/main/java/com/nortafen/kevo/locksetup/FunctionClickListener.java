/*
 * Adapts a two-argument Kotlin function to a dialog click listener, passing on the dialog and the
 * pressed button index; SystemResetDialogFactory uses it for its reset buttons.
 */
package com.nortafen.kevo.locksetup;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

final class FunctionClickListener implements DialogInterface.OnClickListener {
    private final Function2 listener;

    FunctionClickListener(Function2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.listener.invoke(dialog, which);
    }
}
