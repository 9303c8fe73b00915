package com.nortafen.kevo.util;

/**
 * Checks a new password against the account rules.
 */
public final class PasswordValidator {

    private PasswordValidator() {}

    /**
     * Returns one set bit per unmet rule: 1 no uppercase letter, 2 no lowercase letter, 4 no digit,
     * 8 no character other than a letter or digit, 16 fewer than eight characters. 0 means the
     * password meets every rule.
     */
    public static int checkRequirements(String password) {
        boolean upper = false;
        boolean lower = false;
        boolean digit = false;
        boolean symbol = false;
        for (char ch : password.toCharArray()) {
            if (Character.isUpperCase(ch)) {
                upper = true;
            } else if (Character.isLowerCase(ch)) {
                lower = true;
            } else if (Character.isDigit(ch)) {
                digit = true;
            } else if (!Character.isLetter(ch)) {
                symbol = true;
            }
        }

        int mask = 0;
        if (!upper) mask |= 1;
        if (!lower) mask |= 2;
        if (!digit) mask |= 4;
        if (!symbol) mask |= 8;
        if (password.length() < 8) mask |= 16;
        return mask;
    }
}
