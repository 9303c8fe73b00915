/*
 * Shows a dialog for picking a lock brand from two icons. The chosen index lives in selectedIndex:
 * radio clicks in BrandIconAdapter set it, and callers read it through getSelectedIndex. OK is
 * forwarded to the listener given to setPositiveListener.
 */
package com.nortafen.kevo.fragments.permission;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.nortafen.kevo.R;

import java.util.ArrayList;
import java.util.List;

public class LockBrandDialog extends DialogFragment
{
	/**
	 * Kept package-visible so the adapter can refresh itself after a selection.
	 */
	BrandIconAdapter adapter;
	DialogInterface.OnClickListener positiveListener;
	/**
	 * Defaults to the first icon.
	 */
	int selectedIndex = 0;

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	/**
	 * Decides which radio the rows draw as checked; a shown list picks up a change only when it is
	 * redrawn.
	 */
	public void setSelectedIndex(final int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}

	public void setPositiveListener(final DialogInterface.OnClickListener listener)
	{
		positiveListener = listener;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		List<Integer> items = new ArrayList<>();
		// Insertion order defines the index: 0 is ic_kevo_icon and 1 is logo_schlage_large1.
		items.add(R.drawable.ic_kevo_icon);
		items.add(R.drawable.logo_schlage_large1);
		adapter = new BrandIconAdapter(this, getActivity(), R.layout.item_icon, items);

		// The item listener is null because selection comes from the radio buttons' own click
		// listeners; Cancel has no listener and just dismisses.
		return new AlertDialog.Builder(getActivity())
			.setTitle("Lock Brand")
			.setSingleChoiceItems(adapter, 0, null)
			.setPositiveButton(android.R.string.ok, new BrandDialogClickListener(this))
			.setNegativeButton(android.R.string.cancel, null)
			.create();
	}
}
