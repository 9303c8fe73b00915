/*
 * Compound list row that inflates a fixed layout and holds a title, detail, sub-detail, primary
 * icon, action icon, toggle, progress bar and separator. XML attributes set the initial content.
 * After that the row runs in one of three modes: inactive, toggle (a Switch holds the state) or
 * action (the whole row is clickable). The mode field records which setter ran last and decides
 * what setActing hides or disables while work runs. The constructors bind the views before reading
 * attributes, because applyAttributes writes into those views.
 */
package com.nortafen.kevo.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.nortafen.kevo.R;

public class ConfigurableListItem extends LinearLayout {
    /**
     * MODE_INACTIVE is the starting mode; in it, setActing only enables or disables the row
     * itself.
     */
    private final static int MODE_INACTIVE = 0;
    private final static int MODE_TOGGLE = 1;
    private final static int MODE_ACTION = 2;

    /**
     * Written only by setToggleState and setActionIconListener; nothing sets it back to inactive.
     */
    private int mode = MODE_INACTIVE;

    private TextView title;
    private TextView detail;
    private ImageView primaryIcon;
    private ImageView actionIcon;
    private TextView subDetail;
    private Switch toggle;
    private ProgressBar progressBar;
    private View separator;

    public ConfigurableListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs);
    }
    public ConfigurableListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        Resources resources = getResources();

        // The code reads index 0 as the primary icon, 1 as the action icon, 2 as the title, 3 as
        // the detail, 4 as the sub-detail and 5 as the separator flag.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConfigurableListItem, 0, 0);

        // A value of -1 means the attribute is absent, and the action icon keeps what the layout
        // gives it.
        int actionIconId = typedArray.getResourceId(1, -1);
        if (actionIconId != -1) {
            Drawable iconDrawable = resources.getDrawable(actionIconId);
            actionIcon.setImageDrawable(iconDrawable);
        }

        int primaryIconId = typedArray.getResourceId(0, -1);
        if (primaryIconId != -1) {
            Drawable primary = resources.getDrawable(primaryIconId);
            primaryIcon.setImageDrawable(primary);
        } else {
            primaryIcon.setVisibility(GONE);
        }

        // A missing string attribute leaves whatever text the layout defines.
        String title = typedArray.getString(2);
        if (title != null) {
            this.title.setText(title);
        }

        String detail = typedArray.getString(3);
        if (detail != null) {
            this.detail.setText(detail);
        }

        String subDetail = typedArray.getString(4);
        if (subDetail != null) {
            this.subDetail.setText(subDetail);
        }

        // The separator shows by default; only an explicit false hides it.
        boolean showSeparator = typedArray.getBoolean(5, true);
        if (!showSeparator) {
            this.separator.setVisibility(GONE);
        }

        // Returns the TypedArray to the framework for reuse; it must not be read after this call.
        typedArray.recycle();

    }

    /**
     * Sets the icon first and then switches to action mode. That also makes the row clickable and
     * moves the row out of any acting state.
     */
    public void setActionIconAndListener(int actionIconResId, OnClickListener onClickListener) {
        this.setActionIcon(actionIconResId);
        this.setActionIconListener(onClickListener);
    }

    /**
     * Must run before applyAttributes or any setter, because every other method dereferences the
     * fields bound here.
     */
    public void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(2130968645, this, true);

        title = (TextView) findViewById(R.id.widget_configurable_list_item_title);
        detail = (TextView) findViewById(R.id.widget_configurable_list_item_detail);
        primaryIcon = (ImageView) findViewById(R.id.widget_configurable_list_item_icon);
        actionIcon = (ImageView) findViewById(R.id.widget_configurable_list_item_action_icon);
        subDetail = (TextView) findViewById(R.id.widget_configurable_list_item_info);
        toggle = (Switch) findViewById(R.id.widget_configurable_list_item_toggle);
        progressBar = (ProgressBar) findViewById(R.id.widget_configurable_list_item_progressbar);
        separator = findViewById(R.id.widget_configurable_list_item_separator);
    }

    /**
     * Use a toggle button to manage the state of the item.
     *
     * @param state If true, check the toggle.
     * @param toggleListener Called when the toggle value is changed by the user. Set to null to ignore user interaction.
     */
    public void setToggleState(boolean state, CompoundButton.OnCheckedChangeListener toggleListener) {
        mode = MODE_TOGGLE;

        // The listener is detached while the state is set, so this programmatic change never
        // reaches the caller's listener; only later user changes do.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(state);
        toggle.setOnCheckedChangeListener(toggleListener);

        // In toggle mode only the Switch reacts, and the row itself stops taking clicks.
        // setActing(false) then shows and enables the Switch again.
        setOnClickListener(null);
        setClickable(false);
        setActing(false);
    }

    /**
     * Makes the whole item clickable and switches it to action icon mode.
     * @param interactionListener Called when the item is clicked.
     */
    public void setActionIconListener(OnClickListener interactionListener) {
        mode = MODE_ACTION;

        // The whole row, not only the icon, receives the clicks.
        setOnClickListener(interactionListener);
        setClickable(true);
        setActing(false);
    }

    /**
     * Disables interaction while a task runs; in action mode the action icon is replaced by a progress bar.
     * @param active Enable or disable.
     */
    public void setActing(boolean active) {
        // The row itself is disabled while acting; in inactive mode this is the only effect.
        setEnabled(!active);

        if (active) {
            switch (mode) {
                case MODE_TOGGLE:
                    toggle.setEnabled(false);
                    break;
                case MODE_ACTION:
                    // In action mode the progress bar takes the icon's place while acting, and the
                    // else branch swaps them back.
                    actionIcon.setVisibility(GONE);
                    progressBar.setVisibility(VISIBLE);
                    break;
            }
        } else {
            switch (mode) {
                case MODE_TOGGLE:
                    // Leaving the acting state always makes the Switch visible, even if it was
                    // hidden before.
                    toggle.setVisibility(VISIBLE);
                    toggle.setEnabled(true);
                    break;
                case MODE_ACTION:
                    progressBar.setVisibility(GONE);
                    actionIcon.setVisibility(VISIBLE);
                    break;
            }
        }
    }

    /**
     * Assigns a new icon for this ConfigurableListItem to portray.
     * @param resId The id of a drawable to be set as the icon.
     */
    public void setActionIcon(int resId) {
        // Loaded through this view's Resources, so resId must name a drawable there.
        Drawable iconDrawable = getResources().getDrawable(resId);
        actionIcon.setImageDrawable(iconDrawable);
    }

    /**
     * Colors the foreground of the action icon with the specified value.
     * @param colorResource A resource id for a color.
     */
    public void setActionIconTint(int colorResource) {
        // Tints the drawable the action icon holds at call time, so set the icon first.
        // colorResource is a resource id that is resolved to a color value here.
        Drawable drawable = actionIcon.getDrawable();
        int color = getResources().getColor(colorResource);
        drawable.setTint(color);
    }

    public void setDetail(String detailString) {
        detail.setText(detailString);
    }

    public void setPrimaryIcon(int resId) {
        Drawable iconDrawable = getResources().getDrawable(resId);
        primaryIcon.setImageDrawable(iconDrawable);
    }

    public void setSubDetail(String subDetailString) {
        subDetail.setText(subDetailString);
        // Unlike the other text setters, this one also makes its view visible.
        subDetail.setVisibility(VISIBLE);
    }

    public void setTitle(String titleString) {
        title.setText(titleString);
    }
}
