package com.nortafen.presentation;

import com.nortafen.kevo.R;

/**
 * The layout resources of this package, read from the app's R.
 */
public final class Layouts {
    public static final int activity_frame = R.layout.activity_frame;
    public static final int view_compatibility = R.layout.view_compatibility;
    public static final int view_compatibility_checklist_item = R.layout.view_compatibility_checklist_item;
    public static final int view_compatibility_section = R.layout.view_compatibility_section;
}
