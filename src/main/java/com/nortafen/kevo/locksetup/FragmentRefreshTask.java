/*
 * Posted to the main looper after a network failure. It re-enables the action button of the
 * current LockDetailFragment so the user can retry, and does nothing once the activity is
 * finishing.
 */
package com.nortafen.kevo.locksetup;

import com.nortafen.kevo.fragments.ActionFragment;

class FragmentRefreshTask implements Runnable {
    final LockSetupActivity2 activity;

    FragmentRefreshTask(LockSetupActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            ActionFragment currentFragment = activity.contentHolder.getCurrentFragment();
            if (currentFragment instanceof LockDetailFragment) {
                ((LockDetailFragment) currentFragment).setActionEnabled(true);
            }
        }
    }
}
