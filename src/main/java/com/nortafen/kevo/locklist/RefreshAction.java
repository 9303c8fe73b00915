package com.nortafen.kevo.locklist;

import android.support.v4.widget.bx;

import b.b.d_2;

import com.nortafen.kevo.rx.ModuleSingleton;

/**
 * Turns each refresh callback into one emission on the given emitter.
 */
class RefreshAction implements bx
{

    final RefreshOnSubscribe owner;
    final d_2 emitter;

    RefreshAction(RefreshOnSubscribe owner, d_2 emitter)
    {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void a()
    {
        // The emitted value is the shared singleton, so subscribers learn only that a refresh
        // happened.
        emitter.a(ModuleSingleton.INSTANCE);
    }
}
