/*
 * Saves the lock name, using the typed text or, if that is empty, the hint. A name of 50 or more
 * characters gets an input error, and the action is re-enabled.
 */
package com.nortafen.kevo.locksetup;

import android.text.TextUtils;
import android.view.View;

import com.nortafen.kevo.R;

class NameSaveClickListener implements View.OnClickListener {
    final LockDetailFragment fragment;

    NameSaveClickListener(LockDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Disabling first blocks repeat taps; only the rejection path re-enables it here.
        fragment.setActionEnabled(false);
        String name;
        if (TextUtils.isEmpty(this.fragment.productIdInput.getText().toString())) {
            name = this.fragment.productIdInput.getHint().toString();
        } else {
            name = this.fragment.productIdInput.getText().toString();
        }

        if (name.length() >= 50) {
            this.fragment.productIdInput.setError(this.fragment.getString(R.string.text_tooLong, 50));
            this.fragment.setActionEnabled(true);
        } else {
            ((LockSetupActivity) this.fragment.getActivity()).showProgress();
            this.fragment.submitLockSetup(name, this.fragment.lockBundle);
        }
    }
}
