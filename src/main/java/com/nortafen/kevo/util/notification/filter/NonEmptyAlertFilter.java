/*
 * Matches bundles whose "alert" string has at least one character; a missing or empty alert is
 * rejected.
 */
package com.nortafen.kevo.util.notification.filter;

import android.os.Bundle;
import android.text.TextUtils;

public class NonEmptyAlertFilter implements AlertFilter {

    @Override
    public boolean matches(Bundle bundle) {
        return !TextUtils.isEmpty(bundle.getString("alert"));
    }

}
