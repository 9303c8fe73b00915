package com.nortafen.kevo.fragments.permission;

/**
 * GuestPermissionFragment with the owner view disabled.
 */
public class ScheduledGuestFragment extends GuestPermissionFragment
{
	public ScheduledGuestFragment()
	{
		// Non-owner view, so the recipient row is shown and the share item is not editable.
		super(false);
	}
}
