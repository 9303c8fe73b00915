/*
 * Emits ModuleSingleton.INSTANCE on its emitter for every swipe-to-refresh gesture, so subscribers
 * receive one payload-free signal per pull.
 */
package com.nortafen.kevo.locklist;

import android.support.v4.widget.SwipeRefreshLayout;

import io.reactivex.ObservableEmitter;

import com.nortafen.kevo.rx.ModuleSingleton;

class RefreshAction implements SwipeRefreshLayout.OnRefreshListener
{

    final RefreshOnSubscribe owner;
    final ObservableEmitter emitter;

    RefreshAction(RefreshOnSubscribe owner, ObservableEmitter emitter)
    {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onRefresh()
    {
        emitter.onNext(ModuleSingleton.INSTANCE);
    }
}
