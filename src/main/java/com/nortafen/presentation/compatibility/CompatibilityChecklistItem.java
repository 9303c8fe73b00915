package com.nortafen.presentation.compatibility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortafen.presentation.Layouts;
import com.nortafen.presentation.PresentationStyleables;
import com.nortafen.presentation.ViewIds;

/**
 * One row of a compatibility checklist: a status icon beside the feature's text, which comes from
 * the {@code android:text} attribute. CompatibilityFeatureView sets the icon.
 */
public final class CompatibilityChecklistItem extends LinearLayout {
    private ImageView imageView;
    private TextView textView;

    public CompatibilityChecklistItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, Layouts.view_compatibility_checklist_item, this);
        imageView = (ImageView) findViewById(ViewIds.compatibility_image);
        textView = (TextView) findViewById(ViewIds.compatibility_text);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray attrs = context.getTheme().obtainStyledAttributes(attributeSet, PresentationStyleables.CompatibilityChecklistItem, 0, 0);
        try {
            textView.setText(attrs.getText(PresentationStyleables.CompatibilityChecklistItem_android_text));
        } finally {
            attrs.recycle();
        }
    }

    public final void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
