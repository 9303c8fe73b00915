package com.nortafen.presentation.compatibility;

import b.b.d_2;
import b.b.e_2;

import com.nortafen.presentation.AppSingleton;

/**
 * Sets a click listener on the fragment's finish button that emits to the given emitter.
 */
class ContinueButtonOnSubscribe implements e_2<AppSingleton> {

    final CompatibilityChecklistFragment fragment;

    ContinueButtonOnSubscribe(CompatibilityChecklistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(d_2<AppSingleton> emitter) {
        // Replaces any earlier listener, so only the latest emitter receives clicks. finishButton
        // must be non-null here.
        fragment.finishButton.setOnClickListener(new ContinueClickListener(this, emitter));
    }

}
