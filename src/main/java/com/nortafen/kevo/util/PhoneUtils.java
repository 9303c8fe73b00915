package com.nortafen.kevo.util;

import android.util.Patterns;

/**
 * Phone number checks for the profile form.
 */
public final class PhoneUtils {

    private PhoneUtils() {}

    /**
     * True when the text has the form of a phone number (digits, with optional +, spaces, dashes
     * and brackets).
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        return Patterns.PHONE.matcher(phoneNumber).matches();
    }
}
