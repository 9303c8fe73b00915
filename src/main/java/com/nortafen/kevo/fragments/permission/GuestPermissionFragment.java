/*
 * Serves as the base for Guest eKey screens and adds a countdown to the permission's end time,
 * shown as whole hours and leftover minutes. Binding parses validUntil and fills the hour and
 * minute views. When fewer than five whole hours remain, it turns the action bar, status bar and
 * countdown bar amber. Views must be found before binding, which the base class's createView
 * ensures; subclasses only choose the owner-view flag.
 */
package com.nortafen.kevo.fragments.permission;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nortafen.analytics.DateUtils;
import com.nortafen.lockstore.Permission2;
import com.nortafen.kevo.R;

import java.util.Date;

public abstract class GuestPermissionFragment extends PermissionFragment
{
	private TextView hoursView, minutesView;
	private View countdownBar;

	public GuestPermissionFragment(final boolean isOwnerView)
	{
		super("Guest eKey", isOwnerView);
	}

	@Override
	protected void bindViews(final View view)
	{
		super.bindViews(view);

		// Assumes the host is an AppCompatActivity; its action bar's elevation is cleared when one
		// exists.
		AppCompatActivity activity = (AppCompatActivity)getActivity();
		if (activity != null) {
			ActionBar actionBar = activity.getSupportActionBar();
			if (actionBar != null) {
				actionBar.setElevation(0.0f);
			}
		}

		hoursView = (TextView)view.findViewById(R.id.guest_remaining_hrs);
		minutesView = (TextView)view.findViewById(R.id.guest_remaining_min);
		countdownBar = view.findViewById(R.id.guest_remaining_bar);
	}

	@Override
	public void bindPermission(final Permission2 permission)
	{
		super.bindPermission(permission);
		Date now = new Date();
		Date validUntil = DateUtils.parseDate(permission.getValidUntil());

		// Nothing to count down without an end date.
		if (validUntil != null) {
			// Example: an end time 2 h 30 min 45 s ahead gives 9045 s, so hours = 9045 / 3600 = 2
			// and minutes = 1845 / 60 = 30. A past end time gives negative values, because Java
			// division truncates toward zero: -5400 s shows -1 and -30.
			long difference = validUntil.getTime() - now.getTime();
			difference = difference / 1000; // Switch from milliseconds to seconds
			long remainHrs = difference / 3600;
			long remainMin = (difference % 3600) / 60;

			this.hoursView.setText(String.valueOf(remainHrs));
			this.minutesView.setText(String.valueOf(remainMin));

			AppCompatActivity activity = (AppCompatActivity)getActivity();

			// Compares whole hours, so 4 h 59 min turns amber and 5 h 0 min does not; expired
			// permissions also turn amber.
			if (remainHrs < 5 && activity != null) {
				int alertColor = getResources().getColor(R.color.amber_600);
				int alertDarkColor = getResources().getColor(R.color.amber_700);
				ActionBar actionBar = activity.getSupportActionBar();
				if (actionBar != null) {
					actionBar.setBackgroundDrawable(new ColorDrawable(alertColor));

					Window window = activity.getWindow();
					// The window only paints the status bar colour when it draws system bar
					// backgrounds.
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.setStatusBarColor(alertDarkColor);

					// The countdown bar is recoloured only when the action bar exists.
					countdownBar.setBackgroundColor(alertColor);
				}
			}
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
		return createView(inflater, container, R.layout.fragment_permission_guest);
	}
}
