/*
 * A LinearLayout that inflates the list item layout into itself and exposes setters for its square
 * icon and its text label. When created from XML, it also applies the LockProductItem styleable
 * attributes, icon first and label second, so a layout file can set both without code. The
 * one-argument constructor skips that step.
 */
package com.nortafen.kevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortafen.kevo.R;

public class LockProductView extends LinearLayout {

    private SquareImageView iconView;
    private TextView labelView;

    public LockProductView(Context context) {
        super(context);
        initViews(context);
    }

    public LockProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        readAttributes(context, attrs);
    }

    public LockProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        readAttributes(context, attrs);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_view_item, this, true);
        iconView = (SquareImageView)view.findViewById(R.id.lockProductListItem);
        labelView = (TextView)view.findViewById(R.id.lockProductLabelText);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LockProductItem);
        // With no LockProductItem attributes set in XML there is nothing to apply, but the array
        // is still recycled before returning.
        if(typedArray.getIndexCount() == 0) {
            typedArray.recycle();
            return;
        }
        // Attributes are read by their position in the styleable, 0 for the icon and 1 for the
        // label. A result of -1 marks a missing icon resource, and a null string marks a missing
        // label.
        int iconId = typedArray.getResourceId(0, -1);
        if(iconId != -1) {
            setIconDrawable(iconId);
        }
        String lockLabel = typedArray.getString(1);
        if(lockLabel != null) {
            setLockLabel(lockLabel);
        }
        typedArray.recycle();
    }

    public void setIconDrawable(int iconDrawable) {
        iconView.setImageResource(iconDrawable);
    }

    public void setLockLabel(String label) {
        labelView.setText(label);
    }
}
