package com.nortafen.presentation;

import com.nortafen.kevo.R;

/**
 * The styleables of this package's views, read from the app's R.
 */
public final class PresentationStyleables {
    public static final int[] CompatibilityChecklistItem = R.styleable.CompatibilityChecklistItem;
    public static final int CompatibilityChecklistItem_android_text = R.styleable.CompatibilityChecklistItem_android_text;
    public static final int[] CompatibilitySection = R.styleable.CompatibilitySection;
    public static final int CompatibilitySection_logo = R.styleable.CompatibilitySection_logo;
    public static final int[] CompatibilityView = R.styleable.CompatibilityView;
    public static final int CompatibilityView_compatibilityLayout = R.styleable.CompatibilityView_compatibilityLayout;
}
