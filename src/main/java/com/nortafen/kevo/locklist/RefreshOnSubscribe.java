package com.nortafen.kevo.locklist;

import b.b.d_2;
import b.b.e_2;

import com.nortafen.kevo.rx.ModuleSingleton;

/**
 * Turns pull-to-refresh gestures into events. Each subscription replaces any earlier refresh
 * listener.
 */
class RefreshOnSubscribe implements e_2<ModuleSingleton> {
    final BaseLockListFragment fragment;

    RefreshOnSubscribe(BaseLockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(final d_2<ModuleSingleton> e) {
        fragment.listViewContainer.setOnRefreshListener(new RefreshAction(this, e));
    }
}
