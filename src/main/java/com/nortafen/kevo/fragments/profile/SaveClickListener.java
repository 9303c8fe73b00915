/*
 * Forwards a click to EditProfileFragment.saveProfile, whichever view was clicked.
 */
package com.nortafen.kevo.fragments.profile;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    SaveClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveProfile();
    }
}
