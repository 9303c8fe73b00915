/*
 * On click, opens the edit dialog from DialogUtils for the owning fragment's share row. It passes
 * the lock id, permission id and eKey name captured when the row was bound.
 */
package com.nortafen.kevo.fragments.permission;

import android.content.Context;
import android.view.View;

import com.nortafen.kevo.util.DialogUtils;

class ShareClickListener implements View.OnClickListener
{
	final String last, first, ekey;
	final PermissionFragment fragment;

	ShareClickListener(final PermissionFragment fragment, final String first, final String last, final String ekey)
	{
		this.fragment = fragment;
		this.first = first;
		this.last = last;
		this.ekey = ekey;
	}

	@Override
	public void onClick(final View v)
	{
		Context context = v.getContext();
		// The fragment's shareItem is read at click time, so the dialog works on whatever row is
		// bound then.
		DialogUtils.showEditDialog(context, fragment.shareItem, first, last, ekey);
	}
}
