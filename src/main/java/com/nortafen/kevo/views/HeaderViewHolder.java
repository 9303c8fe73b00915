/*
 * Holds a section header row for a RecyclerView. It looks up the title TextView once at
 * construction, so setTitle writes to it with no further lookups.
 */
package com.nortafen.kevo.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortafen.kevo.R;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
