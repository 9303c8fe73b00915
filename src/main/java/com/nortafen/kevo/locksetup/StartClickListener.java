/*
 * Forwards a tap to the fragment's dispatchSave, with the arguments captured when the listener was
 * made.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;
import android.view.View;

class StartClickListener implements View.OnClickListener {

    final StartFragment fragment;

    final Bundle args;

    StartClickListener(StartFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View view) {
        fragment.dispatchSave(args);
    }

}
