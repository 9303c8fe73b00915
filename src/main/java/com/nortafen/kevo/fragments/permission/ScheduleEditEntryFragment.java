/*
 * Shows an owner-view scheduled eKey screen that clears the time range view's time listeners once
 * the base class has bound its views.
 */
package com.nortafen.kevo.fragments.permission;

import android.view.View;

public class ScheduleEditEntryFragment extends ScheduledEkeyFragment
{
	public ScheduleEditEntryFragment()
	{
		super(true);
	}

	@Override
	protected void bindViews(final View view)
	{
		super.bindViews(view);
		timeRangeView.clearTimeListeners();
	}
}
