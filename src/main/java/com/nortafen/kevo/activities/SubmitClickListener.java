/*
 * Debounced click listener built from a SecurityQuestionsActivity view binding and its activity;
 * each accepted click is routed to the activity's submit handler.
 */
package com.nortafen.kevo.activities;

import android.view.View;

class SubmitClickListener extends butterknife.internal.DebouncingOnClickListener
{

    final SecurityQuestionsActivity activity;
    final SecurityQuestionsActivity_ViewBinding binding;

    SubmitClickListener(SecurityQuestionsActivity_ViewBinding binding, SecurityQuestionsActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        // The clicked view is passed through to onSubmit.
        activity.onSubmit(view);
    }
}
