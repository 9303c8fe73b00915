/*
 * Inflates a fixed layout resource into a plain SimpleViewHolder and binds nothing, for rows whose
 * content comes wholly from the layout.
 */
package com.nortafen.kevo.views;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/** A no bindings view factory. Only inflates the given layout resource. */
public class LayoutViewHolderFactory implements ViewHolderFactory<Void> {

    int layoutResId = -1;

    public LayoutViewHolderFactory(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // the parent still lets the layout params from the XML apply.
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Void data) {
    }
}
