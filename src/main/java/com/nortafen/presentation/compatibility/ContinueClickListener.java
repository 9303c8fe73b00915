package com.nortafen.presentation.compatibility;

import android.view.View;

import b.b.d_2;

import com.nortafen.presentation.AppSingleton;

/**
 * Emits {@link AppSingleton#INSTANCE} to the emitter on each click.
 */
class ContinueClickListener implements View.OnClickListener {

    final ContinueButtonOnSubscribe subscriber;

    final d_2 emitter;

    ContinueClickListener(ContinueButtonOnSubscribe subscriber, d_2 emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onClick(View v) {
        // Every click emits the same INSTANCE. Nothing here ever completes the stream.
        emitter.a(AppSingleton.INSTANCE);
    }
}
