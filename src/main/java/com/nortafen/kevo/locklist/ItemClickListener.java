/*
 * Forwards each clicked row's position to the subscriber's emitter; the clicked view and row id
 * are dropped, and the raw emitter receives the position boxed as an Integer.
 */
package com.nortafen.kevo.locklist;

import android.view.View;
import android.widget.AdapterView;

import io.reactivex.ObservableEmitter;

class ItemClickListener implements AdapterView.OnItemClickListener
{

    final ItemClickEmitter owner;
    final ObservableEmitter emitter;

    ItemClickListener(ItemClickEmitter owner, ObservableEmitter emitter)
    {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        emitter.onNext(position);
    }
}
