/*
 * Ties one row position to its radio button's click, making the adapter select that position.
 */
package com.nortafen.kevo.fragments.permission;

import android.view.View;

class BrandRowClickListener implements View.OnClickListener
{
	final BrandIconAdapter adapter;
	final int position;

	BrandRowClickListener(final BrandIconAdapter adapter, final int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
		adapter.select(position);
	}
}
