/*
 * Action listener that forwards any data a fragment reports straight to the navigator's next page,
 * and does nothing when the fragment finishes.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;

import com.nortafen.kevo.fragments.ActionListener;
import com.nortafen.kevo.views.PageNavigator;

class EmptyFragmentCallback implements ActionListener {
    EmptyFragmentCallback() {
    }

    @Override
    public void onDataReady(Bundle data, PageNavigator navigator) {
        navigator.navigateNext(data);
    }

    @Override
    public void onFinished() {
    }
}
