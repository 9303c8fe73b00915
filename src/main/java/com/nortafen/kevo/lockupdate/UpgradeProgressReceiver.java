/*
 * Routes lock upgrade broadcasts to UpgradeProgressFragment, and ignores any action it does not
 * check for.
 */
package com.nortafen.kevo.lockupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpgradeProgressReceiver extends BroadcastReceiver {
	final UpgradeProgressFragment fragment;
	
	UpgradeProgressReceiver(UpgradeProgressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
        if ("com.nortafen.kevo.LOCK_UPGRADE_SUCCESS_BROADCAST".equals(action)) {
        	fragment.dispatchSave(null);
        }
        else if("com.nortafen.kevo.LOCK_UPGRADE_FAILED_BROADCAST".equals(action)) {
        	// A generic failure only shows the dialog, while the shared-secret case below also
        	// sets the flag.
        	fragment.showGenericError();
        }
    	else if("com.nortafen.kevo.LOCK_UPGRADE_FAILED_SS_BROADCAST".equals(action)) {
    		// Sets the flag that onResume() checks, then shows the shared-secret dialog.
    		fragment.sharedSecretFailed = true;
    		fragment.showNoSharedSecretError();
    	}	
        else if ("com.nortafen.kevo.LOCK_UPGRADE_PROGRESS_BROADCAST".equals(action)) {
        	// Progress comes from an int extra and defaults to 0 when absent. It is shown against
        	// the bar's max, so 42 with the default max of 100 fills 42%.
        	fragment.progressBar.setProgress(intent.getIntExtra("com.nortafen.kevo.LOCK_UPGRADE_PROGRESS_KEY", 0));
        }
	}

}
