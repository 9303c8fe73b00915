/*
 * Debounced click listener built from a SecurityQuestionsActivity view binding and its activity;
 * each accepted click triggers the activity's sign-out handler.
 */
package com.nortafen.kevo.activities;

import android.view.View;

class SignOutClickListener extends butterknife.internal.DebouncingOnClickListener
{
    final SecurityQuestionsActivity activity;
    final SecurityQuestionsActivity_ViewBinding binding;

    SignOutClickListener(SecurityQuestionsActivity_ViewBinding binding, SecurityQuestionsActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        // Unlike the submit listener, the clicked view is not passed on.
        activity.onSignOut();
    }
}
