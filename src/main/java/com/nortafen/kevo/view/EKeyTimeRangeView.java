/*
 * Compound view for editing a weekly time range: a set of weekdays plus either all day or a start
 * and end time. Days are kept in dayStates under their toggle view ids. Callers exchange them as a
 * string of sorted day indexes joined by "|", from 0 for Sunday to 6 for Saturday, with "*"
 * meaning none. Times are stored as 24-hour hour and minute and shown in 12-hour form.
 * onDayToggled and setDaysAvailable keep the toggles, dayStates, selectedDayCount and the days
 * label in step, and updatingDays blocks re-entry between them.
 */
package com.nortafen.kevo.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nortafen.kevo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class EKeyTimeRangeView extends LinearLayout {

    /**
     * Indexed by the same 0-6 numbers dayIndexFor returns, so DAY_NAMES[0] is Sunday.
     */
    public static final String[] DAY_NAMES = {
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
    };

    /**
     * Shown by enableTimeEditing and hidden by disableTimeEditing, always the opposite of
     * daysLabel.
     */
    ViewGroup contentGroup;
    /**
     * Keyed by toggle view id, not by day index. Only entries written by onDayToggled or
     * setDaysAvailable appear here.
     */
    HashMap<Integer, Boolean> dayStates = new HashMap<>();
    /**
     * Holds the last value passed to setIsAllDayAccess; while it is true, isValid accepts any time
     * range.
     */
    boolean allDay = false;
    /**
     * Read through isChanged; reset sets it back to false.
     */
    boolean changed = false;
    private View startRow;
    private View endRow;
    private TextView allDayLabel;
    private TextView startHourView;
    private TextView startMeridiemView;
    private TextView endHourView;
    private TextView endMeridiemView;
    private TextView daysLabel;
    private TextView timeLabel;
    /**
     * Hours are 24-hour values, as passed to setStartTime and setEndTime; the text views show the
     * 12-hour form.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private ToggleButton[] dayToggles;
    private RadioButton allDayRadio;
    private RadioButton customRadio;
    /**
     * Number of days parsed by the last setDaysAvailable call; onDayToggled uses it to refuse
     * unchecking the last selected day.
     */
    private int selectedDayCount;
    /**
     * Guard for onDayToggled while setDaysAvailable rewrites the toggles.
     */
    private boolean updatingDays;

    public EKeyTimeRangeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(2130968650, this, true);

        bindViews();
    }

    /**
     * Lets subclasses supply another layout. Any layout passed here must hold all the ids
     * bindViews finds, because bindViews uses the toggles and radios at once.
     */
    public EKeyTimeRangeView(final Context context, final AttributeSet attrs, int layoutId) {
        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(layoutId, this, true);

        bindViews();
    }

    /**
     * Maps a toggle view id to its day index; any other id gives -1.
     */
    private int dayIndexFor(int resId) {
        switch (resId) {
            case R.id.ekey_sun_day_toggle:
                return 0;
            case R.id.ekey_mon_day_toggle:
                return 1;
            case R.id.ekey_tues_day_toggle:
                return 2;
            case R.id.ekey_wed_day_toggle:
                return 3;
            case R.id.ekey_thurs_day_toggle:
                return 4;
            case R.id.ekey_fri_day_toggle:
                return 5;
            case R.id.ekey_sat_day_toggle:
                return 6;
            default:
                return -1;
        }
    }

    private void showTimePicker(Context context, TimePickerDialog.OnTimeSetListener listener, int hour, int minutes) {

        // Passing false selects the 12-hour picker, which matches the AM/PM display; the dialog
        // opens on the given hour and minute.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, listener, hour, minutes, false);
        timePickerDialog.show();
    }

    /**
     * Example: with only Monday selected, unchecking Monday checks it again and shows a toast
     * instead of recording the change. Any other change is stored, and setDaysAvailable then
     * rebuilds the toggles, the count and the label from the full selection.
     */
    void onDayToggled(CompoundButton buttonView, boolean isChecked) {
        if (updatingDays) {
            return;
        }
        if (selectedDayCount == 1 && !isChecked) {
            buttonView.setChecked(true);
            String text = "Must have at least one day selected.";
            Toast.makeText(buttonView.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            dayStates.put(buttonView.getId(), isChecked);
            setDaysAvailable(getDaysSelected());
        }
    }

    /**
     * Every id looked up here must exist in the inflated layout, because the toggles and radios
     * are dereferenced right away.
     */
    private void bindViews() {
        startRow = findViewById(R.id.ekey_start_time_row);
        endRow = findViewById(R.id.ekey_end_time_row);

        allDayLabel = (TextView) findViewById(R.id.ekey_start_time_all_day);
        startHourView = (TextView) findViewById(R.id.ekey_start_time_hour);
        startMeridiemView = (TextView) findViewById(R.id.ekey_start_time_meridiem);
        endHourView = (TextView) findViewById(R.id.ekey_end_time_hour);
        endMeridiemView = (TextView) findViewById(R.id.ekey_end_time_meridiem);
        daysLabel = (TextView) findViewById(R.id.ekey_days_label);
        timeLabel = (TextView) findViewById(R.id.ekey_time_label);
        contentGroup = (ViewGroup) findViewById(R.id.ekey_content_group);

        // Array order matches the day indexes, so dayToggles[i] is day i in setDaysAvailable.
        dayToggles = new ToggleButton[]{

                (ToggleButton) findViewById(R.id.ekey_sun_day_toggle),
                (ToggleButton) findViewById(R.id.ekey_mon_day_toggle),
                (ToggleButton) findViewById(R.id.ekey_tues_day_toggle),
                (ToggleButton) findViewById(R.id.ekey_wed_day_toggle),
                (ToggleButton) findViewById(R.id.ekey_thurs_day_toggle),
                (ToggleButton) findViewById(R.id.ekey_fri_day_toggle),
                (ToggleButton) findViewById(R.id.ekey_sat_day_toggle),

        };

        CompoundButton.OnCheckedChangeListener checkedListener = new CheckedChangeListener
                (this);

        View.OnClickListener changedListener = new ChangedClickListener(this);

        // All seven toggles share one checked listener and one click listener.
        for (ToggleButton toggleButton : dayToggles) {
            toggleButton.setOnCheckedChangeListener(checkedListener);
            toggleButton.setOnClickListener(changedListener);
        }

        allDayRadio = (RadioButton) findViewById(R.id.all_day_radio);
        customRadio = (RadioButton) findViewById(R.id.custom_radio);

        allDayRadio.setOnClickListener(new AllDayOnClickListener(this));
        customRadio.setOnClickListener(new AllDayOffClickListener(this));
    }

    final void showStartTimePicker() {

        StartTimeSetListener listener = new StartTimeSetListener(this);
        Context context = getContext();

        showTimePicker(context, listener, startHour, startMinute);
    }

    final void showEndTimePicker() {

        EndTimeSetListener listener = new EndTimeSetListener(this);
        Context context = getContext();

        showTimePicker(context, listener, endHour, endMinute);
    }

    public void showAllDayMode() {
        customRadio.setChecked(false);
        allDayRadio.setChecked(true);

        startHourView.setVisibility(View.GONE);
        startMeridiemView.setVisibility(View.GONE);
        timeLabel.setVisibility(View.GONE);
        endHourView.setVisibility(View.GONE);
        endMeridiemView.setVisibility(View.GONE);
        allDayLabel.setVisibility(View.VISIBLE);

    }

    public void setStartTime(int startHour, int minute) {

        // Converts 24-hour time to 12-hour: 0 gives 12 AM, 9 gives 9 AM, 12 gives 12 PM and 13
        // gives 1 PM. Minutes are padded to two digits, so (13, 5) shows "1:05" with " PM".
        int hour =  startHour % 12 > 0 ? startHour % 12 : 12;

        String timeString = String.format("%s:%s", String.valueOf
                (hour), String.format("%02d", minute));
        startHourView.setText(timeString);

        startMeridiemView.setText(startHour < 12 ? " AM" : " PM");

        // Stored so the picker reopens on this time and the getters return it.
        this.startHour = startHour;
        this.startMinute = minute;
    }

    public void setTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        setStartTime(startHour, startMinute);
        setEndTime(endHour, endMinute);

        // Only exactly 00:00 to 23:59 counts as all day; 00:00 to 23:58 shows custom mode.
        boolean allDay = startHour == 0 && startMinute == 0 && endHour == 23 && endMinute == 59;
        setIsAllDayAccess(allDay);
    }

    public void showCustomMode() {
        // Re-renders the stored times so the text is current before the time views become visible.
        setStartTime(startHour, startMinute);
        setEndTime(endHour, endMinute);

        customRadio.setChecked(true);
        allDayRadio.setChecked(false);

        allDayLabel.setVisibility(View.GONE);
        startHourView.setVisibility(View.VISIBLE);
        startMeridiemView.setVisibility(View.VISIBLE);
        timeLabel.setVisibility(View.VISIBLE);
        endHourView.setVisibility(View.VISIBLE);
        endMeridiemView.setVisibility(View.VISIBLE);
    }

    public void setEndTime(int endHour, int minute) {

        // Same 12-hour conversion as setStartTime: 23:59 shows "11:59" with " PM".
        int hour = endHour % 12 > 0 ? endHour % 12 : 12;
        String timeString = String.format("%s:%s", String.valueOf
                (hour), String.format("%02d", minute));
        endHourView.setText(timeString);
        endMeridiemView.setText(endHour < 12 ? " AM" : " PM");

        this.endHour = endHour;
        this.endMinute = minute;
    }

    public void enableTimeEditing() {
        startRow.setOnClickListener(new StartPickerClickListener(this));
        endRow.setOnClickListener(new EndPickerClickListener(this));
        // Converts 8dp to pixels, rounded to the nearest pixel: at density 2.0, 8 * 2.0 + 0.5 =
        // 16.5, which truncates to 16.
        int left = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        int right = left;
        timeLabel.setPadding(left, 0, right, 0);

        // Each row gets its own Drawable instance as background.
        Drawable chevronColor = getResources().getDrawable(2130837635);

        startRow.setBackground(chevronColor);
        endRow.setBackground(getResources().getDrawable(2130837635));
        // Editing swaps the read-only days label for the content group; disableTimeEditing swaps
        // them back.
        daysLabel.setVisibility(View.GONE);
        contentGroup.setVisibility(View.VISIBLE);
    }

    public void disableTimeEditing() {
        // Undoes enableTimeEditing by removing the picker listeners and backgrounds and setting
        // the padding back to zero.
        startRow.setOnClickListener(null);
        endRow.setOnClickListener(null);

        startRow.setBackground(null);
        endRow.setBackground(null);

        timeLabel.setPadding(0, 0, 0, 0);
        contentGroup.setVisibility(View.GONE);
        daysLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches only the picker listeners and leaves backgrounds, padding and visibility as they
     * are.
     */
    public void clearTimeListeners() {
        startRow.setOnClickListener(null);
        endRow.setOnClickListener(null);
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isAllDay() {
        return allDay;
    }

    /**
     * Returns the same string as getDaysSelected.
     */
    public String getDaysAvailable() {
        return getDaysSelected();
    }

    /**
     * Builds the day string from dayStates. Entries set to true map through dayIndexFor, then get
     * sorted and joined with "|". The sort is needed because HashMap order is arbitrary. Example:
     * Wednesday and Sunday checked give "0|3"; nothing checked gives "*".
     */
    public String getDaysSelected() {
        ArrayList<Integer> daysSelected = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : dayStates.entrySet()) {
            if (entry.getValue()) {
                daysSelected.add(dayIndexFor(entry.getKey()));
            }
        }

        Collections.sort(daysSelected);
        String daysString = "*";
        for (Integer dayIndex : daysSelected) {
            // "*" marks that no number has been written yet; the first index replaces it rather
            // than being appended.
            if (daysString.equals("*")) {
                daysString = dayIndex + "";
            } else {
                daysString += "|" + dayIndex;
            }
        }

        return daysString;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    /**
     * Expects day indexes 0-6 separated by "|". A non-numeric token such as "*" makes parseInt
     * throw NumberFormatException.
     */
    public void setDaysAvailable(String days) {
        String seperator = "|";
        StringTokenizer st = new StringTokenizer(days, seperator);

        ArrayList<Integer> daysAvailable = new ArrayList<>();
        while (st.hasMoreTokens()) {
            daysAvailable.add(Integer.parseInt(st.nextToken()));
        }

        // Both the toggles and dayStates are rewritten for all seven days, so any day missing from
        // the string ends up false.
        updatingDays = true;
        for (int i = 0; i < 7; i++) {
            // setChecked notifies the toggles' OnCheckedChangeListener for each state that
            // actually changes; onDayToggled ignores it while updatingDays is set.
            dayToggles[i].setChecked(daysAvailable.contains(i));
            dayStates.put(dayToggles[i].getId(), daysAvailable.contains(i));
        }
        updatingDays = false;

        selectedDayCount = daysAvailable.size();

        // A second tokenizer is needed because the first one is used up; the label is built from
        // this token count.
        st = new StringTokenizer(days, seperator);
        int numDays = st.countTokens();
        // Label examples: "1" gives "Monday", "1|5" gives "Monday and Friday", "1|3|5" gives
        // "Monday, Wednesday, and Friday", and all seven give "Every Day".
        if (numDays == 7) {
            daysLabel.setText("Every Day");
        } else {
            String dayList = "";
            String delimeter = ",";
            String lastDel = "and ";
            if (numDays == 2) {
                delimeter = "";
            } else if (numDays == 1) {
                lastDel = "";
            } else if (numDays == 0) {
                // An empty string clears the toggles above but leaves the label text unchanged.
                return;
            }

            while (st.hasMoreTokens()) {
                int currentDay = Integer.parseInt(st.nextToken());

                if (st.hasMoreTokens()) {
                    dayList += String.format("%s%s ", DAY_NAMES[currentDay], delimeter);
                } else {
                    dayList += String.format("%s%s", lastDel, DAY_NAMES[currentDay]);
                }
            }
            daysLabel.setText(dayList);
        }
    }

    /**
     * Sets the radios, records the flag and switches the time views; the show methods then set the
     * radios again to the same values.
     */
    public void setIsAllDayAccess(boolean isAllDay) {
        allDayRadio.setChecked(isAllDay);
        customRadio.setChecked(!isAllDay);
        allDay = isAllDay;
        if (isAllDay) {
            showAllDayMode();
        } else {
            showCustomMode();
        }
    }

    /**
     * Forgets the day choices and the changed and all-day flags, so new values can be set.
     */
    public void reset() {
        // The toggles, selectedDayCount and stored times stay as they are. Only the map and the
        // flags clear, so getDaysSelected returns "*" until days are set again.
        dayStates.clear();
        allDay = false;
        changed = false;
    }

    /**
     * Makes the time rows, the all-day choice and the day toggles editable, and redraws the rows
     * from the stored times and all-day flag.
     */
    public void refreshTimeViews() {
        enableTimeEditing();
        setIsAllDayAccess(allDay);
    }

    /**
     * Redraws the day toggles and the days label from the selected days; with none selected
     * nothing changes.
     */
    public void refreshDayViews() {
        String days = getDaysSelected();
        if (!days.equals("*")) {
            setDaysAvailable(days);
        }
    }

    /**
     * An all-day window is valid; otherwise the start must come before the end on the same day.
     */
    public boolean isValid() {
        // Compares minutes since midnight. 9:30 to 17:00 gives 570 < 1020, which is valid. 22:00
        // to 06:00 gives 1320 < 360, which is invalid, and so is an equal start and end.
        return allDay || startHour * 60 + startMinute < endHour * 60 + endMinute;
    }

}
