/*
 * Activity base that records whether it has started another activity since it last resumed:
 * startActivity sets the flag, onResume clears it, and isLaunching reads it.
 */
package com.nortafen.kevo.activities;

import android.content.Intent;

import com.nortafen.presentation.BaseActivity;

public class StartTrackingActivity extends BaseActivity {

    /**
     * Volatile, so a read on another thread sees the latest write.
     */
    private volatile boolean launching = false;

    protected boolean isLaunching() {
        return this.launching;
    }

    @Override
    protected void onResume() {
        launching = false;
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent) {
        launching = true;
        super.startActivity(intent);
    }

}
