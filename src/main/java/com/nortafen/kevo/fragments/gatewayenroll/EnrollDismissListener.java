/*
 * Forwards the dismissal of the dialog it is attached to into the owning search fragment's
 * notifyDone call and keeps no state of its own.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.content.DialogInterface;

class EnrollDismissListener implements DialogInterface.OnDismissListener {

    final LockSearchFragment owner;

    EnrollDismissListener(LockSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        owner.notifyDone();
    }
}
