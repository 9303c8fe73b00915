/*
 * Debounced click listener built from a SettingsActivity view binding and its activity; each
 * accepted click hands the clicked view to the activity.
 */
package com.nortafen.kevo.activities;

import android.view.View;

class SettingsWebLinkThirdListener extends butterknife.internal.DebouncingOnClickListener
{

    final SettingsActivity activity;
    final SettingsActivity_ViewBinding binding;

    SettingsWebLinkThirdListener(SettingsActivity_ViewBinding binding, SettingsActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        // The clicked view is forwarded to startWebViewActivity.
        activity.startWebViewActivity(view);
    }
}
