package com.nortafen.kevo.fragments.permission;

import com.nortafen.lockstore.Permission2;

/**
 * The common view shared by permission fragments. It facilitates proper initialization
 * of the fragment based on whether it has also been asynchronously initialized with the
 * latest data.
 */
public interface PermissionView
{
	/**
	 * Base implementations ignore null, but some subclasses pass the value straight to
	 * bindPermission.
	 */
	void onPermissionLoaded(final Permission2 permission2);
}
