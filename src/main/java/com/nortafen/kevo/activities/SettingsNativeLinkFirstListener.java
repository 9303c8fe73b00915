/*
 * Debounced click listener built from a SettingsActivity view binding and its activity; each
 * accepted click hands the clicked view to the activity.
 */
package com.nortafen.kevo.activities;

import android.view.View;

class SettingsNativeLinkFirstListener extends butterknife.internal.DebouncingOnClickListener
{

    final SettingsActivity activity;
    final SettingsActivity_ViewBinding binding;

    SettingsNativeLinkFirstListener(SettingsActivity_ViewBinding binding, SettingsActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        // The view is passed as is to startNativeActivity.
        activity.startNativeActivity(view);
    }
}
