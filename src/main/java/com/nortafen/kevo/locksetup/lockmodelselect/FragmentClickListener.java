/*
 * Used for dimmed product tiles. Each click opens the compatibility dialog on the fragment's
 * activity, passing false as the finish-on-dismiss flag.
 */
package com.nortafen.kevo.locksetup.lockmodelselect;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {

    FragmentClickListener(LockModelSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        LockModelSelectFragment.showCompatibilityDialog(false, fragment.getActivity());
    }

    final LockModelSelectFragment fragment;
}
