/*
 * Maps an upgrade status to whether the begin page scans. Only 5 gives true; 1 to 4, 6, 7 and any
 * unlisted value give false.
 */
package com.nortafen.kevo.lockupdate;

public final class UpdateStateChecker {

	public final boolean isUpgradeState(int upgradeState) {
		boolean isUpgradeState = false;
		
		switch(upgradeState) {
			case 1:
				isUpgradeState = false;
				break;
			case 2:
				isUpgradeState = false;
				break;
			case 3:
				isUpgradeState = false;
				break;
			case 4:
				isUpgradeState = false;
				break;
			case 5:
				isUpgradeState = true;
				break;
			case 6:
				isUpgradeState = false;
				break;
			case 7:
				isUpgradeState = false;
				break;
		}
		
		return isUpgradeState;
	}
}
