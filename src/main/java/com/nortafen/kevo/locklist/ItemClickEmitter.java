/*
 * Turns list item clicks into an Observable of positions: each subscription installs its own
 * ItemClickListener on the fragment's list view, replacing any earlier listener.
 */
package com.nortafen.kevo.locklist;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

class ItemClickEmitter implements ObservableOnSubscribe<Integer>
{

    final BaseLockListFragment fragment;

    ItemClickEmitter(BaseLockListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(final ObservableEmitter<Integer> emitter)
    {
        final ItemClickListener listener = new ItemClickListener(this, emitter);
        fragment.listView.setOnItemClickListener(listener);
        emitter.setCancellable(new Cancellable()
        {
            @Override
            public void cancel()
            {
                // Clears the listener only if it is still this subscription's, so disposing an
                // older subscription does not detach a newer one.
                if (fragment.listView.getOnItemClickListener() == listener)
                {
                    fragment.listView.setOnItemClickListener(null);
                }
            }
        });
    }
}
