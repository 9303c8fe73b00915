package com.nortafen.kevo.locklist;

import android.view.View;
import android.widget.AdapterView;

import b.b.d_2;

class ItemClickListener implements AdapterView.OnItemClickListener
{

    final ItemClickEmitter owner;
    final d_2 emitter;

    ItemClickListener(ItemClickEmitter owner, d_2 emitter)
    {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Only the position is forwarded; the clicked view and the row id are dropped.
        emitter.a(position);
    }
}
