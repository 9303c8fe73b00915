/*
 * Builds list rows for an ArrayAdapter. It inflates a layout and fills an icon, a primary text and
 * a secondary text from three abstract hooks, so subclasses decide only what each item shows. A
 * hook that returns null leaves that view as the layout defines it.
 */
package com.nortafen.kevo.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortafen.kevo.R;

/** Abstract ListAdapter to handle the view inflation. Children are required to provide strings + icon. */
public abstract class AbstractItemAdapter<T> extends ArrayAdapter<T> {

    protected Context context;
    protected int layoutResId;

    /**
     * The same array handed to ArrayAdapter, so positions below getCount index it directly.
     */
    T[] items;

    public AbstractItemAdapter(Context context, int resourceId, T[] items) {
        super(context, resourceId, items);
        this.context = context;
        this.layoutResId = resourceId;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must contain imageBadge, textPrimary and textSecondary for each hook that
        // returns non-null; otherwise findViewById yields null and the setter throws.
        View view = inflater.inflate(layoutResId, parent, false);

        T item = items[position];

        Drawable icon = getIcon(item);
        if (icon != null) {
            ImageView iconView = (ImageView) view.findViewById(R.id.imageBadge);
            iconView.setImageDrawable(icon);
        }

        final String primaryText = getPrimaryText(item);
        if (primaryText != null) {
            TextView primaryTextView = (TextView) view.findViewById(R.id.textPrimary);
            primaryTextView.setText(primaryText);
        }

        final String secondaryText = getSecondaryText(item);
        if (secondaryText != null) {
            TextView secondaryTextView = (TextView) view.findViewById(R.id.textSecondary);
            secondaryTextView.setText(secondaryText);
        }
        return view;
    }


    protected abstract String getPrimaryText(T item);

    protected abstract String getSecondaryText(T item);

    protected abstract Drawable getIcon(T item);
}
