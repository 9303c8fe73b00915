/*
 * Hides the soft keyboard when the view it is attached to is clicked, using that view's window
 * token and no flags.
 */
package com.nortafen.kevo.fragments.profile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    HideKeyboardClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment must be attached, because the input service is fetched through
        // getActivity().
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
