package com.nortafen.kevo.fragments.permission;

/**
 * GuestPermissionFragment with the owner view enabled.
 */
public class TemporaryGuestFragment extends GuestPermissionFragment
{
	public TemporaryGuestFragment()
	{
		// Owner view, so the recipient row is hidden and the share item is editable.
		super(true);
	}
}
