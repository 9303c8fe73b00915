/*
 * Reacts to an admin switch being flipped. It sends a PersistDataRequest through SocketConnector
 * with the stored first and last values and the role "Admin" when checked or "Guest" when
 * unchecked. It then marks the fragment's toggle as acting.
 */
package com.nortafen.kevo.fragments.permission;

import android.widget.CompoundButton;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.PersistDataRequest;

class AdminToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final AnytimeAdminFragment fragment;
	/**
	 * AnytimeAdminFragment passes the permission's lock id as first and the permission id as last.
	 */
	final String first, last;

	AdminToggleListener(final AnytimeAdminFragment fragment, final String first, final String last)
	{
		this.fragment = fragment;
		this.first = first;
		this.last = last;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		String grantAdmin, grantGuest, newRole;
		grantAdmin = "Admin";
		grantGuest = "Guest";
		newRole = (isChecked) ? grantAdmin : grantGuest;

		PersistDataRequest request = new PersistDataRequest(this.first, this.last, newRole);
		SocketConnector.executeRequest(buttonView.getContext(), request);
		// The null check covers a fragment whose toggle view has not been bound.
		if (fragment.adminToggle != null) fragment.adminToggle.setActing(true);
	}
}
