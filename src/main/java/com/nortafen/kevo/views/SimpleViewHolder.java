package com.nortafen.kevo.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A ViewHolder without any extra items. */
final class SimpleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used where a row needs no view lookups beyond the inflated layout.
     */
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
