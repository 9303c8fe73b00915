/*
 * Accepts bundles whose "alert" string contains a fixed phrase anywhere, with case counting; a
 * missing alert never matches.
 */
package com.nortafen.kevo.util.notification.filter;

import android.os.Bundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EKeyAlertFilter implements AlertFilter {
    private String getPhrase() {
        return "sent you an eKey";
    }

    @Override
    public boolean matches(Bundle bundle) {
        String regex = getPhrase();
        String alert = bundle.getString("alert");
        if (alert == null) {
            return false;
        }

        // The phrase has no regex metacharacters, so find works as a plain substring search:
        // "Someone sent you an eKey today" matches.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(alert);

        return m.find();
    }

}
