/*
 * Turns clicks on the fragment's finish button into an Observable source. Each subscription
 * installs its own ContinueClickListener on the button and removes it on disposal.
 */
package com.nortafen.presentation.compatibility;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import com.nortafen.presentation.AppSingleton;

/**
 * Sets a click listener on the fragment's finish button that emits to the given emitter.
 */
class ContinueButtonOnSubscribe implements ObservableOnSubscribe<AppSingleton> {

    final CompatibilityChecklistFragment fragment;

    private ContinueClickListener latestListener;

    ContinueButtonOnSubscribe(CompatibilityChecklistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<AppSingleton> emitter) {
        final ContinueClickListener listener = new ContinueClickListener(this, emitter);
        latestListener = listener;
        fragment.finishButton.setOnClickListener(listener);
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                // Only the latest subscription may clear the button. Example: subscribe A, then B;
                // disposing A finds that latestListener is B's, so B keeps receiving clicks.
                if (latestListener == listener) {
                    latestListener = null;
                    fragment.finishButton.setOnClickListener(null);
                }
            }
        });
    }

}
