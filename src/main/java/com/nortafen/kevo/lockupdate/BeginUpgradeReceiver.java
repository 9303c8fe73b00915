/*
 * Reacts to the upgrade-begin local broadcast for a BeginUpgradeFragment. It switches the
 * application back to the custom key type, then moves the fragment on with dispatchSave(null).
 */
package com.nortafen.kevo.lockupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BeginUpgradeReceiver extends BroadcastReceiver {
	final BeginUpgradeFragment fragment;
	
	BeginUpgradeReceiver(BeginUpgradeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
        if ("com.nortafen.kevo.LOCK_UPGRADE_BEGIN_BROADCAST".equals(intent.getAction())) {
			fragment.registerSecurityProvider(false);
        	fragment.dispatchSave(null);
        }
	}

}
