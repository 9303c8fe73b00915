/*
 * Base activity that fills the whole content area with a fragment built by the subclass's
 * createFragment, replacing whatever fragment was there. Passing false does nothing.
 */
package com.nortafen.kevo.activities;

import android.support.v4.app.Fragment;

import com.nortafen.presentation.BaseActivity;

public abstract class FragmentHostActivity extends BaseActivity {

    public void showFragment(boolean visible) {
        if (visible) {
            Fragment fragment = createFragment();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    protected abstract Fragment createFragment();
}
