/*
 * Binds one lock row of a cursor into an inflated list tile. bindView reads the name, type,
 * validTo, start, end, status, upgradeStatus and lock_id columns. It then sets the role icon, a
 * timer background plus a countdown for Free keys, the pending or the upgrade styling depending on
 * status, the access description, and an optional hardware logo found through LockManager. The
 * adapter is built with a null cursor, and rows appear only once a cursor is supplied through the
 * CursorAdapter methods.
 */
package com.nortafen.kevo.locklist;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortafen.analytics.Logger;
import com.nortafen.kevo.R;
import com.nortafen.kevo.util.RoleDrawables;
import com.nortafen.lockstore.LockDetails;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.ScheduleFormatter;
import com.nortafen.kevo.network.AccountProvider;

/**
 * Adapts lock rows from a cursor to the list item view.
 */
class LockListAdapter extends CursorAdapter
{

    /**
     * Layout resource inflated for each new tile in newView.
     */
    private final int layoutId;

    LockListAdapter(Context context, int layoutId)
    {
        super(context, null, 0);
        this.layoutId = layoutId;
    }

    /**
     * Shows the hours or minutes left until validTo and picks an urgency background; the timer_3
     * background set by bindView stays when five or more hours remain.
     */
    private void showRemainingTime(Context context, String validTo, TextView timeTextView, RelativeLayout tileBottom)
    {
        // seconds left until the lock's validTo, never negative
        long expirationTime = ScheduleFormatter.secondsUntil(validTo);
        if (expirationTime < 0)
            expirationTime = 0;

        long minutesToExpiration;
        // Integer division truncates: 7200 seconds gives 2 hours and 120 minutes, so timer_1 with
        // text 2; 1800 seconds gives 0 hours, so timer_2 with text 30; 18000 seconds gives 5
        // hours, so only the text 5 is set. A negative count is clamped to 0 above and shows 0
        // minutes.
        long hoursToExpiration = expirationTime / 3600;
        minutesToExpiration = expirationTime / 60;
        if (hoursToExpiration < 1)
        {

            tileBottom.setBackground(ContextCompat.getDrawable(context, R.drawable.timer_2));
            timeTextView.setText(Long.toString(minutesToExpiration));

        }
        else if (hoursToExpiration < 5)
        {
            tileBottom.setBackground(ContextCompat.getDrawable(context, R.drawable.timer_1));
            timeTextView.setText(Long.toString(hoursToExpiration));
        }
        else
        {
            timeTextView.setText(Long.toString(hoursToExpiration));
        }

        timeTextView.bringToFront();
        timeTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Pending rows never show the upgrade icon; both texts take one shared theme color, replacing
     * whatever a reused tile had.
     */
    private void applyPendingStyle(View upgradeImageView, TextView lockNameTextView, TextView lockDetailsTextView, RelativeLayout tileBottom, Resources resources, Resources.Theme theme)
    {

        // Hide the upgrade icon and show the tile bottom
        upgradeImageView.setVisibility(View.INVISIBLE);
        tileBottom.setVisibility(View.VISIBLE);

        int pendingTextColor = android.support.v4.content.res.ResourcesCompat.getColor(resources, 17170437, theme);
        lockNameTextView.setTextColor(pendingTextColor);
        lockDetailsTextView.setTextColor(pendingTextColor);
    }

    /**
     * lockRole must not be null; equalsIgnoreCase would throw on it.
     */
    private void applyUpgradeStyle(View upgradeImageView,
                                   TextView lockNameTextView,
                                   TextView lockDetailsTextView,
                                   String lockRole,
                                   RelativeLayout tileBottom,
                                   Resources resources,
                                   String upgradeStatus,
                                   Resources.Theme theme)
    {
        Logger.logVerbose(upgradeStatus);

        // The upgrade icon shows only for an UpgradeAvailable status on an Owner or Admin key,
        // ignoring case for the role; the tile bottom is then hidden, so the icon and the tile
        // bottom are never shown together.
        if ("UpgradeAvailable".equals(upgradeStatus) && (lockRole.equalsIgnoreCase("Owner") || lockRole.equalsIgnoreCase("Admin")))
        {
            upgradeImageView.setVisibility(View.VISIBLE);
            tileBottom.setVisibility(View.INVISIBLE);
        }
        else
        {
            upgradeImageView.setVisibility(View.INVISIBLE);
            tileBottom.setVisibility(View.VISIBLE);
        }

        // Name and details get two different theme colors here, unlike the single color used for
        // pending rows.
        lockNameTextView.setTextColor(android.support.v4.content.res.ResourcesCompat.getColor(resources, 17170435, theme));
        lockDetailsTextView.setTextColor(android.support.v4.content.res.ResourcesCompat.getColor(resources, 17170449, theme));
    }


    private void setIconResource(ImageView imageView, int drawableId)
    {
        imageView.setImageResource(drawableId);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the small logo by hardware version: 1 gets the classic logo, 2 the deadbolt logo, and
     * any other version hides the image; null details leave the image as it was.
     */
    private void setLockIcon(ImageView imageView, Lock2 lock)
    {
        LockDetails lockDetails = lock.getDetails();
        if (lockDetails == null)
        {
            return;
        }
        switch (lockDetails.getVersion())
        {
            case 1:
                setIconResource(imageView, R.drawable.classic_lock_small_logo);
                break;
            case 2:
                setIconResource(imageView, R.drawable.deadbolt_lock_small_logo);
                break;
            default:
                imageView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Binds the lock data at the cursor's current row to a list item.
     *
     * @param cursor  cursor pointing to the current lock data
     * @param context context
     * @param view    the list item that represents this lock.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        View upgradeImageView = view.findViewById(R.id.tileTop);
        TextView lockNameTextView = (TextView) view.findViewById(R.id.lockName);
        TextView lockDetailsTextView = (TextView) view.findViewById(R.id.lockDetails);
        TextView timeRemainingTextView = (TextView) view.findViewById(R.id.timeRemainingText);
        ImageView lockIcon = (ImageView) view.findViewById(R.id.lock_icon);
        RelativeLayout tileBottom = (RelativeLayout) view.findViewById(R.id.tileBottom);
        ImageView lockLogoImage = (ImageView) view.findViewById(R.id.lockLogo);

        // extract the fields I care about
        String name = cursor.getString(cursor.getColumnIndex("name"));
        // The type column must be non-null, because it is later compared with equalsIgnoreCase,
        // which throws on null.
        String role = cursor.getString(cursor.getColumnIndex("type"));
        String validTo = cursor.getString(cursor.getColumnIndex("validTo"));
        String activeFrom = cursor.getString(cursor.getColumnIndex("start"));
        String activeTo = cursor.getString(cursor.getColumnIndex("end"));

        // CursorAdapter reuses tiles across rows, so the countdown is hidden for every row and
        // shown again only by showRemainingTime for Free keys.
        timeRemainingTextView.setVisibility(View.INVISIBLE);

        // display the name in any case
        lockNameTextView.setText(name);

        // get role icon
        Drawable roleDrawable = RoleDrawables.getRoleDrawable(context, role);
        lockIcon.setImageDrawable(roleDrawable);

        // display the background for any case
        tileBottom.setBackground(ContextCompat.getDrawable(context, R.drawable.timer_3));

        // if it's for a free ekey, display the time remaining.
        if (role.equalsIgnoreCase("Free"))
        {
            showRemainingTime(context, validTo, timeRemainingTextView, tileBottom);
        }

        Resources resources = context.getResources();
        // Show pending details if the element is pending
        boolean pending;
        // status must also be non-null for the equalsIgnoreCase check; any value other than
        // Pending, ignoring case, counts as active and gets the upgrade styling.
        String status = cursor.getString(cursor.getColumnIndex("status"));
        String upgradeStatus = cursor.getString(cursor.getColumnIndex("upgradeStatus"));
        if (!status.equalsIgnoreCase("Pending"))
        {
            pending = false;
            applyUpgradeStyle(upgradeImageView, lockNameTextView, lockDetailsTextView, role, tileBottom, resources, upgradeStatus, context.getTheme());
        }
        else
        {
            pending = true;
            applyPendingStyle(upgradeImageView, lockNameTextView, lockDetailsTextView, tileBottom, resources, context.getTheme());
        }

        // The pending flag chosen above is passed on, so the description text and the logo
        // decision below match the styling.
        lockDetailsTextView.setText(ScheduleFormatter.describeAccess(role, activeFrom, activeTo, validTo, pending));


        // Set optional lock logo for multiple hardware versions
        LockManager lockManager = LockManager.getInstance(context, new AccountProvider());
        // Looks the lock up by the row's lock_id on every bind; when no lock is found, the logo is
        // hidden.
        Lock2 candidateLock = lockManager.findLock(cursor.getString(cursor.getColumnIndex("lock_id")));
        boolean hasLockLogo = candidateLock != null && candidateLock.hasFeature(2);
        // The logo is shown only for a found, non-pending lock that has feature 2 and non-null
        // details.
        if (!hasLockLogo || pending || candidateLock.getDetails() == null)
        {
            lockLogoImage.setVisibility(View.GONE);
        }
        else
        {
            setLockIcon(lockLogoImage, candidateLock);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        // Inflates with the parent's context and attachToRoot false, so the parent's layout params
        // apply while the list view adds the tile itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutId, parent, false);
    }
}
