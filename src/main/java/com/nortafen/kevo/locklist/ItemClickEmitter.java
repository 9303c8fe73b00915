package com.nortafen.kevo.locklist;

import b.b.d_2;
import b.b.e_2;

/**
 * Bridges the list view's item clicks into an Integer stream.
 */
class ItemClickEmitter implements e_2<Integer>
{

    final BaseLockListFragment fragment;

    ItemClickEmitter(BaseLockListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(final d_2<Integer> emitter)
    {
        // Replaces any click listener already on listView, so only the newest emitter receives
        // clicks. listView must be set before this runs.
        fragment.listView.setOnItemClickListener(new ItemClickListener(this, emitter));
    }
}
