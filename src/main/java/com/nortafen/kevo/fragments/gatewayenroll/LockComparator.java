/*
 * Sort order for lock items; LoadLocksTask applies it before the list is shown, and LockAdapter's
 * group markers rely on it.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import java.util.Comparator;

// Reachable locks first; among unreachable ones, those needing an update last.
class LockComparator implements Comparator<LockItem> {
	final LoadLocksTask task;

	LockComparator(LoadLocksTask task) {
		this.task = task;
	}

	/**
	 * Returns -1, 0 or 1. Items of equal rank compare as 0, and Collections.sort is stable, so
	 * they keep their database order.
	 */
	public int compareLocks(LockItem lock1, LockItem lock2) {
		int result = 0;
		if (lock1.reachable) {
			if (!lock2.reachable) {
				result = -1;
			}
		} else {
			if (lock2.reachable) {
				result = 1;
			} else {
				if (lock1.needsUpdate) {
					if (!lock2.needsUpdate) {
						result = 1;
					}
				} else {
					if (lock2.needsUpdate) {
						result = -1;
					}
				}
			}
		}

		return result;
	}

	@Override
	public int compare(LockItem lhs, LockItem rhs) {
		return compareLocks(lhs, rhs);
	}
}
