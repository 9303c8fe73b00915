/*
 * Serves as the base for eKey permission detail screens. createView inflates a layout, lets the
 * subclass find its views in bindViews, and reads the lock, permission and user ids from the
 * arguments. It then looks the permission up in local storage and binds it if found.
 * onPermissionLoaded binds later data the same way. Binding fills optional rows (sender,
 * recipient, share name, end date and creation date), skips any the layout lacks, and hides rows
 * with no data. The owner-view flag hides the recipient row and adds a share edit action.
 */
package com.nortafen.kevo.fragments.permission;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.analytics.DateUtils;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.analytics.Logger;
import com.nortafen.lockstore.Permission2;
import com.nortafen.b.storage.PermissionRecord;
import com.nortafen.kevo.R;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.kevo.view.ConfigurableListItem;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class PermissionFragment extends Fragment implements PermissionView
{
	/**
	 * Read from the fragment arguments in createView; these stay null when there are no arguments.
	 */
	protected String permissionId, lockId, permissionUserId;

	// User views
	protected ConfigurableListItem sentBy, sentTo;

	// Detail views
	protected ConfigurableListItem createdItem, validUntilItem;

	// Action views
	protected ConfigurableListItem shareItem;

	/**
	 * Set as the activity title on each bind and returned by registerSaveReceiver.
	 */
	private String title;
	private boolean isOwnerView;

	public PermissionFragment(final String title, final boolean isOwnerView)
	{
		this.isOwnerView = isOwnerView;
		this.title = title;
	}

	/**
	 * Formats an ISO date string as "month/day/year at h:mm AM/PM" in the device time zone, using
	 * parseDate and Calendar. For example, 14:05 prints as 2:05 PM.
	 */
	private String formatDate(final String isoString)
	{
		Date date = DateUtils.parseDate(isoString);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int minutes = calendar.get(Calendar.MINUTE);
		int hours = calendar.get(Calendar.HOUR);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String amPM = (calendar.get(Calendar.AM_PM) == Calendar.AM) ? "AM" : "PM";
		if (hours > 12) hours = hours - 12;
		// Calendar.HOUR reports twelve o'clock as 0
		if (hours == 0) hours = 12;
		// MONTH is zero-based, hence the +1; minutes are zero-padded to two digits, and Locale.US
		// keeps the digits ASCII.
		return String.format(Locale.US, "%d/%d/%d at %d:%02d %s", month + 1, day, year, hours, minutes, amPM);
	}

	/**
	 * Fills one user row with the role as title. If both names are present, the full name becomes
	 * the detail and the username the sub-detail; otherwise the username alone is shown. The
	 * send-email action is added only when the row's user is not the signed-in account. If the
	 * account cannot be loaded, the row is treated as another user's and gets the action.
	 */
	private void bindItem(final ConfigurableListItem item, final String role, final String first, final String last, final String auth0Id)
	{
		boolean thisUser;

		try {
			thisUser = KevoAccountManager.getAccount(item.getContext()).getUserId().equals(auth0Id);
		} catch (AccountLoadException ex) {
			thisUser = false;
		}

		item.setPrimaryIcon(R.drawable.ic_account_circle_grey600_36dp);
		item.setTitle(role);

		if (first != null && last != null) {
			item.setDetail(first + " " + last);
			item.setSubDetail(auth0Id);
		}
		else
		{
			item.setDetail(auth0Id);
		}

		if (!thisUser) {
			item.setActionIconAndListener(R.drawable.ic_send_grey600_18dp, new EmailClickListener(this, auth0Id));
		}
	}

	/**
	 * bindViews runs before any binding so the row fields exist. If storage has no matching
	 * permission, the rows keep their layout defaults until onPermissionLoaded delivers one.
	 */
	protected View createView(final LayoutInflater inflater, final ViewGroup container, final int id)
	{
		View view = inflater.inflate(id, container, false);
		bindViews(view);
		Bundle arguments = getArguments();
		if (arguments != null) {
			lockId = arguments.getString("com.nortafen.kevo.lock_id_key");
			permissionId = arguments.getString("com.nortafen.kevo.permission_id_key");
			permissionUserId = arguments.getString("com.nortafen.kevo.permission_user_id_key");
		}
		Permission2 permission = PermissionRecord.findPermission(getActivity(), permissionId,
			new AccountProvider());

		if (permission != null) {
			bindPermission(permission);
		}
		return view;
	}

	/**
	 * Returns the screen title; ScheduleEditFragment uses it to restore the title after editing.
	 */
	public String registerSaveReceiver()
	{
		return this.title;
	}

	/**
	 * Any id the layout lacks leaves its field null, and bindPermission checks for that.
	 */
	protected void bindViews(final View view)
	{
		sentBy = (ConfigurableListItem)view.findViewById(R.id.permission_sent_by);
		sentTo = (ConfigurableListItem)view.findViewById(R.id.permission_sent_to);

		createdItem = (ConfigurableListItem)view.findViewById(R.id.permission_created);
		validUntilItem = (ConfigurableListItem)view.findViewById(R.id.permission_valid_until);
		shareItem = (ConfigurableListItem)view.findViewById(R.id.permission_shared_with);
	}

	protected void bindPermission(final Permission2 permission)
	{
		// Binding is skipped while the fragment has no activity, so data arriving after detach is
		// dropped.
		Activity activity = getActivity();
		if (activity != null) {
			activity.setTitle(this.title);

			if (sentBy != null) {
				bindItem(sentBy, "Sent By", permission.getGrantorFirstName(), permission.getGrantorLastName(), permission.getGrantorUsername());
			}

			if (sentTo != null && !isOwnerView) {
				bindItem(sentTo, "Sent To", permission.getGranteeFirstName(), permission.getGranteeLastName(), permission.getGranteeUsername());
			} else if (sentTo != null) {
				sentTo.setVisibility(View.GONE);
			}

			if (shareItem != null) {
				String ekey = permission.getName();
				// The lock id and permission id are passed to the share editor as first and last.
				String first = permission.getLockId();
				String last = permission.getId();

				shareItem.setTitle(getString(R.string.share_something));
				shareItem.setDetail(ekey);
				shareItem.setPrimaryIcon(R.drawable.ic_ekey_notification);

				if (isOwnerView) {
					shareItem.setActionIconAndListener(R.drawable.ic_edit_grey600_18dp, new ShareClickListener(this, first, last, ekey));
				}
			}

			if (validUntilItem != null) {
				String dateString = permission.getValidUntil();
				// A missing date hides the row instead of formatting it.
				if (dateString != null) {
					validUntilItem.setTitle("Valid Until");
					validUntilItem.setDetail(formatDate(dateString));
					validUntilItem.setPrimaryIcon(R.drawable.ic_access_time_grey600_36dp);
				} else {
					validUntilItem.setVisibility(View.GONE);
				}
			}

			if (createdItem != null) {
				String dateString = permission.getDateCreated();
				if (dateString != null) {
					createdItem.setTitle("Date Created");
					createdItem.setDetail(formatDate(dateString));
					createdItem.setPrimaryIcon(R.drawable.ic_event_grey600_36dp);
				} else {
					createdItem.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Returns true only when the signed-in user's id exactly equals the permission's grantee
	 * username. If the account cannot be loaded, the failure is logged and the result is false.
	 */
	protected boolean isOwnedByCurrentUser(final Permission2 permission)
	{
		try {
			boolean currentUser = KevoAccountManager.getAccount(getActivity()).getUserId().equals(permission.getGranteeUsername());
			if (currentUser) return true;
		} catch (AccountLoadException e) {
			Logger.logFailure("Could not determine who owns the specified permission.", e);
			return false;
		}

		return false;
	}

	@Override
	public void onPermissionLoaded(final Permission2 permission2)
	{
		if (permission2 != null) {
			bindPermission(permission2);
		}
	}
}
