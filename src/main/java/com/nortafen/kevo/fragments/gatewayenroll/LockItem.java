/*
 * Plain row model for the lock list, filled by LoadLocksTask from database rows and lock feature
 * flags.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

class LockItem {
	String name;
	boolean reachable;
	boolean needsUpdate;
}
