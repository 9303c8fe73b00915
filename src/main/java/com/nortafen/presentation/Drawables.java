package com.nortafen.presentation;

import com.nortafen.kevo.R;

/**
 * The drawable resources of this package, read from the app's R.
 */
public final class Drawables {
    public static final int alert = R.drawable.alert;
    public static final int ic_check_green_24dp = R.drawable.ic_check_green_24dp;
    public static final int ic_clear_red_24dp = R.drawable.ic_clear_red_24dp;
    public static final int ic_help_outline_yellow_24dp = R.drawable.ic_help_outline_yellow_24dp;
}
