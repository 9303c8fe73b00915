/*
 * Supplies LockBrandDialog's rows, each an icon with a radio button. The dialog's selectedIndex
 * decides which row is checked. A radio click calls select, which stores the new index on the
 * dialog and refreshes the list so every row redraws its check state.
 */
package com.nortafen.kevo.fragments.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.nortafen.kevo.R;

import java.util.List;

class BrandIconAdapter extends ArrayAdapter<Integer>
{
	final LockBrandDialog dialog;

	public BrandIconAdapter(final LockBrandDialog dialog, final Context context, int resource, List<Integer> objects)
	{
		super(context, resource, objects);
		this.dialog = dialog;
	}

	void select(final int index)
	{
		this.dialog.selectedIndex = index;
		// Refreshes the dialog's adapter, which LockBrandDialog sets to this same instance, so
		// getView runs again for the visible rows.
		this.dialog.adapter.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// A new row is inflated on every call; convertView is not reused.
		View view = inflater.inflate(R.layout.item_icon, parent, false);

		ImageView iconView = (ImageView)view.findViewById(R.id.item_icon);
		iconView.setImageResource(getItem(position));

		RadioButton optionView = ((RadioButton)view.findViewById(R.id.item_icon_radio));
		optionView.setOnClickListener(new BrandRowClickListener(this, position));

		// Both branches are needed because rows are redrawn from selectedIndex alone: after
		// selecting 1, row 0 must be set unchecked explicitly.
		if (this.dialog.selectedIndex == position) {
			optionView.setChecked(true);
		}
		else {
			optionView.setChecked(false);
		}

		return view;
	}
}
