/*
 * ContinueButtonOnSubscribe creates one per subscription and sets it on the finish button; it
 * keeps a reference back to that source alongside the emitter.
 */
package com.nortafen.presentation.compatibility;

import android.view.View;

import io.reactivex.ObservableEmitter;

import com.nortafen.presentation.AppSingleton;

/**
 * Emits {@link AppSingleton#INSTANCE} to the emitter on each click.
 */
class ContinueClickListener implements View.OnClickListener {

    final ContinueButtonOnSubscribe subscriber;

    final ObservableEmitter emitter;

    ContinueClickListener(ContinueButtonOnSubscribe subscriber, ObservableEmitter emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onClick(View v) {
        // The item carries no click details, so subscribers learn only that a click happened.
        emitter.onNext(AppSingleton.INSTANCE);
    }
}
