/*
 * Renders one row per device certificate, showing the device name in gray. When getValidFrom is
 * positive, it adds an icon and status text computed against the current time, treating that value
 * as the moment the key ends. Once that moment is past, the row turns red and is marked expired.
 * Within the next 23 hours it shows the whole hours left, and beyond that it shows active. A fresh
 * row view is inflated on every call, and convertView is not reused.
 */
package com.nortafen.kevo.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortafen.lockstore.Certificate;
import com.nortafen.kevo.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Adapter showing each key with its expiry state.
 */
class KeyAdapter extends ArrayAdapter<Certificate> {
    Context context;
    Certificate [] keys;
    final DeviceListFragment owner;

    KeyAdapter(DeviceListFragment owner, Context context, Certificate [] keys) {
        super(context, R.layout.list_item_with_icon, keys);
        this.owner = owner;
        this.context = context;
        this.keys = keys;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.list_item_with_icon, parent, false);

        ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
        View topIcon = rowView.findViewById(R.id.action_icon);
        TextView descriptionView = (TextView) rowView.findViewById(R.id.description);
        TextView nameView= (TextView) rowView.findViewById(R.id.name);

        // The action icon is hidden in every key row.
        topIcon.setVisibility(View.GONE);
        nameView.setText(keys[position].getDeviceName());
        nameView.setTextColor(owner.getResources().getColor(R.color.unikey_text_gray));

        // The value is passed to Date(long), so it is milliseconds since the epoch. Zero or a
        // negative value leaves the icon and description as the layout defines them.
        long validFrom =  keys[position].getValidFrom();
        if (validFrom > 0) {
            // check whether the key expires soon
            GregorianCalendar curCal = new GregorianCalendar();
            Date currentTime = curCal.getTime();
            // The warning window is 23 hours, not 24, so a key ending 23.5 hours from now falls
            // into the active branch.
            curCal.add(Calendar.HOUR, 23);
            Date twintyThree = curCal.getTime();
            Date disconnectTime = new Date(validFrom);

            // An end time exactly equal to now fails this test and lands in the warning branch,
            // which then shows 0 hours.
            if(currentTime.after(disconnectTime)) {
                nameView.setTextColor(owner.getResources().getColor(R.color.error_red));
                icon.setImageResource(R.drawable.caution);
                descriptionView.setText(R.string.expired);
                // ex: the certificate has expired an is no longer valid.
            } else if(twintyThree.after(disconnectTime)) {
                icon.setImageResource(R.drawable.caution);
                //set text based on valid until, always to the hour
                long diff = disconnectTime.getTime() - currentTime.getTime();
                // Integer division truncates. For example, 5,400,000 ms left (1.5 hours) shows 1,
                // and anything under an hour shows 0.
                int hours = (int)(diff/(1000 * 60 * 60));
                descriptionView.setText("Will deauthorize in " + hours + " hours.");

                // ex: the certificate expires in < 24 hours.
            } else {
                descriptionView.setText(R.string.active);
                icon.setImageResource(R.drawable.correct);
            }
        }
        return rowView;
    }
}
