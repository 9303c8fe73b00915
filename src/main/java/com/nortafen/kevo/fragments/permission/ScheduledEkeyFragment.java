/*
 * Base fragment that shows a scheduled eKey permission read-only. bindViews finds the time-range
 * view, and bindPermission then turns the permission into a schedule Bundle and pushes its start
 * time, end time and available days into that view with time editing switched off. onCreateView
 * flattens the action bar and inflates the scheduled layout through the parent's createView.
 * bindPermission depends on bindViews having run first, because timeRangeView is null until then.
 */
package com.nortafen.kevo.fragments.permission;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.kevo.R;
import com.nortafen.kevo.util.ScheduleUtils;
import com.nortafen.kevo.view.EKeyTimeRangeView;
import com.nortafen.lockstore.Permission2;

public abstract class ScheduledEkeyFragment extends PermissionFragment {
    /**
     * Assigned in bindViews and null before that.
     */
    protected EKeyTimeRangeView timeRangeView;

    public ScheduledEkeyFragment(boolean ownerView) {
        super("Scheduled eKey", ownerView);
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        timeRangeView = (EKeyTimeRangeView) root.findViewById(R.id.timeRangeView);
    }

    @Override
    public void bindPermission(Permission2 permission) {
        super.bindPermission(permission);
        // Bundle.getInt returns 0 for a missing key and getString returns null, so a schedule that
        // lacks a field gives zero hours or minutes, or null days.
        Bundle scheduleFromPermission = ScheduleUtils.fromLockSchedule(permission);
        int minuteStart = scheduleFromPermission.getInt("com.nortafen.kevo.starttimeminutekey");
        int hourStart = scheduleFromPermission.getInt("com.nortafen.kevo.starttimehourkey");
        int minuteEnd = scheduleFromPermission.getInt("com.nortafen.kevo.endtimeminutekey");
        int hourEnd = scheduleFromPermission.getInt("com.nortafen.kevo.endtimehourkey");
        String daysAvailable = scheduleFromPermission.getString("com.nortafen.kevo.avaliabledays");

        // Editing is disabled before the range is set, so the view only displays the permission's
        // schedule.
        timeRangeView.disableTimeEditing();
        timeRangeView.setTimeRange(hourStart, minuteStart, hourEnd, minuteEnd);
        timeRangeView.setDaysAvailable(daysAvailable);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            android.support.v7.app.ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // Zero elevation removes the action bar's shadow so that it sits flush with the
                // fragment content.
                actionBar.setElevation(0.0f);
            }
        }

        return super.createView(inflater, viewGroup, R.layout.fragment_ekey_scheduled);
    }
}
