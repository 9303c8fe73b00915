/*
 * Forwards the OK click of a LockBrandDialog to the dialog's positive listener, reading that field
 * at click time.
 */
package com.nortafen.kevo.fragments.permission;

import android.content.DialogInterface;

class BrandDialogClickListener implements DialogInterface.OnClickListener
{
	final LockBrandDialog dialog;

	BrandDialogClickListener(final LockBrandDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i)
	{
		this.dialog.positiveListener.onClick(dialogInterface, i);
	}
}
