/*
 * Shows a non-owner scheduled eKey screen whose options menu switches between viewing and editing
 * the schedule. Edit turns on time editing, shows save and cancel, hides the Up arrow and retitles
 * the activity. Cancel rebinds the last bound permission to restore the shown values. Save sends a
 * StoreDataRequest built from the time range view, then returns to view mode with the edit item
 * hidden. Both flags are read when the activity rebuilds the menu after invalidateOptionsMenu.
 */
package com.nortafen.kevo.fragments.permission;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.lockstore.Permission2;
import com.nortafen.kevo.R;
import com.nortafen.kevo.network.StoreDataRequest;

public class ScheduleEditFragment extends ScheduledEkeyFragment
{
	/**
	 * editing chooses save/cancel versus add/edit; menuAddVisible controls the edit item in view
	 * mode and is cleared after a save.
	 */
	private boolean editing = false, menuAddVisible = true;
	/**
	 * The last permission bound, which loadProfile rebinds on cancel.
	 */
	private Permission2 permission = null;

	public ScheduleEditFragment()
	{
		super(false);
	}

	private void setMenuAddVisible(final boolean visible)
	{
		menuAddVisible = visible;
	}

	/**
	 * Title and Up-arrow changes happen only while attached. invalidateOptionsMenu makes the
	 * activity rebuild the menu from the updated flag.
	 */
	private void setEditing(final boolean editing)
	{
		if (editing) {
			timeRangeView.enableTimeEditing();
			this.editing = true;
		} else {
			timeRangeView.disableTimeEditing();
			this.editing = false;
		}

		AppCompatActivity activity = (AppCompatActivity)getActivity();

		if (activity != null) {
			ActionBar actionBar = activity.getSupportActionBar();

			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(!editing);
			}

			activity.invalidateOptionsMenu();

			if (editing) {
				activity.setTitle("Edit Scheduled eKey");
			} else {
				activity.setTitle(registerSaveReceiver());
			}
		}
	}

	/**
	 * Builds two strings in the form "minute hour * * days *" for the start and end, then sends
	 * them with the lock and permission ids. For example, 9:30 to 17:00 on days D gives "30 9 * *
	 * D *" and "0 17 * * D *". Nothing is sent if the view is missing or invalid.
	 */
	private void saveSchedule()
	{
		if (this.timeRangeView != null) {
			if (this.timeRangeView.isValid()) {
				boolean allDay = this.timeRangeView.isAllDay();
				// All-day ignores the pickers and spans 00:00 to 23:59.
				int startMinute = allDay ? 0 : this.timeRangeView.getStartMinute();
				int startHour = allDay ? 0 : this.timeRangeView.getStartHour();
				int endMinute = allDay ? 59 : this.timeRangeView.getEndMinute();
				int endHour = allDay ? 23 : this.timeRangeView.getEndHour();

				String days = this.timeRangeView.getDaysAvailable();

				String start = "" + startMinute + " " + startHour + " * * " + days + " *";
				String end = "" + endMinute + " " + endHour + " * * " + days + " *";

				StoreDataRequest request = new StoreDataRequest(lockId, permissionId, start, end);
				SocketConnector.executeRequest(this.timeRangeView.getContext(), request);
			}
		}
	}

	@Override
	protected void bindViews(final View view)
	{
		super.bindViews(view);
		// Without this, the fragment's onCreateOptionsMenu is never called.
		setHasOptionsMenu(true);
	}

	@Override
	public void bindPermission(final Permission2 permission)
	{
		// Every bind drops back to view mode and shows the edit item again.
		super.bindPermission(permission);
		setMenuAddVisible(true);
		setEditing(false);
		this.permission = permission;
	}

	public void loadProfile()
	{
		bindPermission(permission);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_ekey_history, menu);
		MenuItem addItem = menu.findItem(R.id.schedule_history_menu_add);
		MenuItem editItem = menu.findItem(R.id.schedule_history_menu_edit);
		MenuItem saveItem = menu.findItem(R.id.schedule_history_menu_save);
		MenuItem cancelItem = menu.findItem(R.id.schedule_history_menu_cancel);
		if (this.editing) {
			saveItem.setVisible(true);
			cancelItem.setVisible(true);
			addItem.setVisible(false);
			editItem.setVisible(false);
		} else {
			saveItem.setVisible(false);
			cancelItem.setVisible(false);
			addItem.setVisible(true);
			if (this.menuAddVisible) {
				editItem.setVisible(true);
			} else {
				editItem.setVisible(false);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		boolean state = true;
		switch (item.getItemId()) {
			case R.id.schedule_history_menu_edit: {
				setEditing(true);
				break;
			}

			case R.id.schedule_history_menu_cancel: {
				setEditing(false);
				loadProfile();
				break;
			}

			// The flag is cleared before setEditing invalidates the menu, so the rebuilt menu
			// already hides the edit item.
			case R.id.schedule_history_menu_save: {
				saveSchedule();
				setMenuAddVisible(false);
				setEditing(false);
				break;
			}

			default: {
				// Other items, such as Up, go to the superclass.
				state = super.onOptionsItemSelected(item);
				break;
			}
		}

		return state;
	}
}
