/*
 * Shows an owner-side Anytime eKey screen using the same layout as the admin variant but hiding
 * the admin toggle; all binding comes from the base class.
 */
package com.nortafen.kevo.fragments.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.kevo.R;

public class AnytimePermissionFragment extends PermissionFragment implements PermissionView
{
	public AnytimePermissionFragment()
	{
		// True marks the owner view: the base class hides Sent To and adds the share edit action.
		super("Anytime eKey", true);
	}

	@Override
	protected void bindViews(final View view)
	{
		super.bindViews(view);
		// The shared layout contains the admin toggle that AnytimeAdminFragment binds; here it is
		// hidden instead.
		view.findViewById(R.id.permission_admin_toggle).setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		return createView(inflater, container, R.layout.fragment_permission_anytime_other);
	}
}
