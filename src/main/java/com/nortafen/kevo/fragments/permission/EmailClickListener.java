/*
 * Opens a mail app addressed to the stored email. It starts a SENDTO intent with a mailto URI and
 * also puts the address in EXTRA_EMAIL.
 */
package com.nortafen.kevo.fragments.permission;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailClickListener implements View.OnClickListener
{
	final String email;
	final PermissionFragment fragment;

	EmailClickListener(final PermissionFragment fragment, final String email)
	{
		this.fragment = fragment;
		this.email = email;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
			"mailto", this.email, null));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
		// Starts the activity from the clicked view's context.
		v.getContext().startActivity(intent);
	}
}
