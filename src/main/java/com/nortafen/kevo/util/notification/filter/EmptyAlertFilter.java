/*
 * Matches bundles whose "alert" string is missing or zero-length, the exact complement of
 * NonEmptyAlertFilter.
 */
package com.nortafen.kevo.util.notification.filter;

import android.os.Bundle;
import android.text.TextUtils;

public class EmptyAlertFilter implements AlertFilter {

    @Override
    public boolean matches(Bundle bundle) {
        return TextUtils.isEmpty(bundle.getString("alert"));
    }

}
