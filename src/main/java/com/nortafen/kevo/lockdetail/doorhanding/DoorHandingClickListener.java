/*
 * Adapts a Kotlin two-argument function to Android's dialog click listener, passing the dialog and
 * the boxed button index straight through.
 */
package com.nortafen.kevo.lockdetail.doorhanding;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

final class DoorHandingClickListener implements DialogInterface.OnClickListener {
    private final Function2 callback;

    DoorHandingClickListener(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.callback.invoke(dialogInterface, Integer.valueOf(i));
    }
}
