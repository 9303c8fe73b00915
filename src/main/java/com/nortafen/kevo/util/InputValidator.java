package com.nortafen.kevo.util;

import android.util.Patterns;

/**
 * Checks for the text typed into the sign-in and registration forms.
 */
public final class InputValidator {

    private InputValidator() {}

    /**
     * True for a non-null address of the form name@host.domain.
     */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when every character is a digit. An empty string passes.
     */
    public static boolean isDigitsOnly(String text) {
        for (char ch : text.toCharArray()) {
            if (!Character.isDigit(ch)) {
                return false;
            }
        }
        return true;
    }
}
