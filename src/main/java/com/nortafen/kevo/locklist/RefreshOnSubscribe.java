/*
 * Turns swipe-to-refresh gestures on the fragment's listViewContainer into an observable:
 * subscribing installs a RefreshAction holding the emitter, and disposing clears the listener.
 * SwipeRefreshLayout holds one listener, so a second subscription replaces the first.
 */
package com.nortafen.kevo.locklist;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import com.nortafen.kevo.rx.ModuleSingleton;

class RefreshOnSubscribe implements ObservableOnSubscribe<ModuleSingleton> {
    final BaseLockListFragment fragment;

    RefreshOnSubscribe(BaseLockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(final ObservableEmitter<ModuleSingleton> e) {
        fragment.listViewContainer.setOnRefreshListener(new RefreshAction(this, e));
        e.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                fragment.listViewContainer.setOnRefreshListener(null);
            }
        });
    }
}
