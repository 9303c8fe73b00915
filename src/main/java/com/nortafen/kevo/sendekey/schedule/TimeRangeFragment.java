/*
 * Edits the eKey's daily time window and weekdays. onAttach takes the shared Ekey. onCreateView
 * binds the range view and the save button, then resets the view to 00:00–23:59 on day "1".
 * Pressing save runs SaveClickListener, which calls applySchedule to write two schedule strings
 * into the Ekey and then calls dispatchSave.
 */
package com.nortafen.kevo.sendekey.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nortafen.kevo.R;
import com.nortafen.kevo.sendekey.EkeyProviderFragment;
import com.nortafen.kevo.sendekey.model.Ekey;
import com.nortafen.kevo.view.EKeyTimeRangeView;

public class TimeRangeFragment extends EkeyProviderFragment {

    public static final String TAG = TimeRangeFragment.class.getSimpleName();

    private EKeyTimeRangeView timeRangeView;
    private Button saveButton;
    private Ekey ekey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_range, container, false);
        bindViews(view);
        resetTimeRange();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ekey = ekeyProvider.getEkey();
    }

    void applySchedule() {
        // When the view reports all-day, its own times are ignored and the window is forced to
        // 0:00–23:59. This matches the Ekey defaults.
        final boolean alwaysReady = timeRangeView.isAllDay();
        final int startMin = alwaysReady ? 0 : timeRangeView.getStartMinute();
        final int startHour = alwaysReady ? 0 : timeRangeView.getStartHour();
        final int endMin = alwaysReady ? 59 : timeRangeView.getEndMinute();
        final int endHour = alwaysReady ? 23 : timeRangeView.getEndHour();
        final String dayOfWeek = timeRangeView.getDaysAvailable();

        // Cron-style schedule: minute hour * * days *
        final String start = "" + startMin + " " + startHour + " * * " + dayOfWeek + " *";
        // Example: start 8:30, end 17:00 and days "1|3" give "30 8 * * 1|3 *" and "0 17 * * 1|3
        // *". Numbers carry no leading zeros, and both strings share the same days.
        final String end = "" + endMin + " " + endHour + " * * " + dayOfWeek + " *";
        // Each setter emits a change event, so the first event shows the new start together with
        // the old end.
        ekey.setStartSchedule(start);
        ekey.setEndSchedule(end);
    }

    /**
     * The range and the days are set before the two refresh calls, so the refreshed views show
     * these values.
     */
    void resetTimeRange() {
        timeRangeView.reset();
        timeRangeView.setTimeRange(0, 0, 23, 59);
        timeRangeView.setDaysAvailable("1");
        timeRangeView.refreshTimeViews();
        timeRangeView.refreshDayViews();
    }

    void bindViews(View view) {
        timeRangeView = (EKeyTimeRangeView) view.findViewById(R.id.ekeyTimeRange);
        saveButton = (Button) view.findViewById(R.id.save_button);
        saveButton.setOnClickListener(new SaveClickListener(this));
    }
}
