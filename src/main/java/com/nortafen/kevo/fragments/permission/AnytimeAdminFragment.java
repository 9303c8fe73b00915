/*
 * Shows an Anytime eKey screen for a non-owner view, adding an admin toggle. Binding sets the
 * toggle's text from whether the permission type is "Admin". Unless the signed-in user is the
 * grantee, it also wires the toggle to an AdminToggleListener that sends role changes. Permissions
 * that load later are rebound in full.
 */
package com.nortafen.kevo.fragments.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.lockstore.Permission2;
import com.nortafen.kevo.R;
import com.nortafen.kevo.view.ConfigurableListItem;

public class AnytimeAdminFragment extends PermissionFragment
{
	protected ConfigurableListItem adminToggle;

	public AnytimeAdminFragment()
	{
		// False marks a non-owner view: the base class shows the Sent To row and adds no share
		// edit action.
		super("Anytime eKey", false);
	}

	@Override
	protected void bindViews(final View view)
	{
		super.bindViews(view);
		adminToggle = (ConfigurableListItem)view.findViewById(R.id.permission_admin_toggle);
	}

	@Override
	public void bindPermission(final Permission2 permission)
	{
		super.bindPermission(permission);

		// Only the exact string "Admin" counts as admin; any other type, including a different
		// letter case, gets the restricted text.
		boolean admin = permission.getType().equals("Admin");

		String detail;
		if (admin) {
			detail = "Able to send eKeys, manage eKeys, or see history for this lock.";
		} else {
			detail = "Unable to send eKeys, manage eKeys, or see history for this lock.";
		}

		String first = permission.getLockId();
		String last = permission.getId();

		adminToggle.setDetail(detail);

		// When the grantee is the signed-in user, setToggleState is skipped, so that toggle gets
		// no listener from this bind.
		if (!isOwnedByCurrentUser(permission)) {
			adminToggle.setToggleState(admin, new AdminToggleListener(this, first, last));
		}
	}

	@Override
	public void onPermissionLoaded(final Permission2 permission2)
	{
		bindPermission(permission2);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		return createView(inflater, container, R.layout.fragment_permission_anytime_other);
	}
}
