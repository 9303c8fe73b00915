package com.nortafen.presentation;

import com.nortafen.kevo.R;

/**
 * The string resources of this package, read from the app's R.
 */
public final class Strings {
    public static final int app_name = R.string.app_name;
    public static final int bluetooth_warning_dialog_description = R.string.bluetooth_warning_dialog_description;
    public static final int bluetooth_warning_dialog_title = R.string.bluetooth_warning_dialog_title;
    public static final int compatibility_warning_dialog_message = R.string.compatibility_warning_dialog_message;
    public static final int device_compatibility = R.string.device_compatibility;
    public static final int learn_more = R.string.learn_more;
    public static final int partially_supported_device = R.string.partially_supported_device;
    public static final int unsuported_device_setup_message = R.string.unsuported_device_setup_message;
    public static final int unsupported_device = R.string.unsupported_device;
    public static final int unsupported_device_setup_title = R.string.unsupported_device_setup_title;
}
