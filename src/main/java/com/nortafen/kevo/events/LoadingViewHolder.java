/*
 * Holds the progress bar and content container of the event item layout for EventAdapter's loading
 * row. When the row is bound, the container is hidden and the progress bar is shown.
 */
package com.nortafen.kevo.events;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nortafen.kevo.R;

class LoadingViewHolder extends ViewHolder {

  ProgressBar progressBar;
  LinearLayout container;

  final EventAdapter adapter;

  LoadingViewHolder(EventAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    progressBar = (ProgressBar) itemView.findViewById(R.id.progress_id);
    container = (LinearLayout) itemView.findViewById(R.id.linearLayoutContainer);
  }
}
