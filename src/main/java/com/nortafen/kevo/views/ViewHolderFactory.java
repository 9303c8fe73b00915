package com.nortafen.kevo.views;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/** Simple interface to build a ViewHolder and set its contents. */
public interface ViewHolderFactory<T> {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
    /**
     * Receives holders this factory created, together with the row's item.
     */
    void bindViewHolder(RecyclerView.ViewHolder holder, T item);
}
