/*
 * Extends SectionedAdapter for day-grouped events by adding one loading row after the data rows
 * until markEnd() is called. That row has view type 3, uses the event item layout wrapped in a
 * LoadingViewHolder, and is bound to show only a progress bar. All other positions, types and
 * bindings are handled by SectionedAdapter.
 */
package com.nortafen.kevo.events;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.apiandroidclient.model.Event;
import com.nortafen.kevo.R;
import com.nortafen.kevo.views.LayoutViewHolderFactory;
import com.nortafen.kevo.views.SectionedAdapter;
import com.nortafen.kevo.views.ViewHolderFactory;

import java.util.List;

final class EventAdapter extends SectionedAdapter<Event> {

  /**
   * Once true, getItemCount() drops the loading row.
   */
  boolean endReached = false;

  EventAdapter(ViewHolderFactory itemHolderFactory,
               LayoutViewHolderFactory footerHolderFactory,
               List<Pair<String, Event[]>> sections) {
    super(itemHolderFactory, footerHolderFactory, sections);
    setSections(sections);
  }

  @Override
  public int getItemCount() {
    // With 5 data rows the count is 6 and position 5 is the loading row; after markEnd() the count
    // is 5.
    return items.size() + (endReached ? 0 : 1);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    if (isLoadingPosition(position)) {
      LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
      // The loading row reuses the event layout, so its content container is hidden and only the
      // progress bar shows.
      loadingHolder.container.setVisibility(View.GONE);
      loadingHolder.progressBar.setVisibility(View.VISIBLE);
    } else {
      super.onBindViewHolder(holder, position);
    }
  }

  int getDataCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Type 3 must match the check in onCreateViewHolder, the only place that builds a
    // LoadingViewHolder; every other type is left to SectionedAdapter.
    return isLoadingPosition(position) ? 3 : super.getItemViewType(position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 3) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.item_explore_lock_event, parent, false);
      return new LoadingViewHolder(this, view);
    } else {
      return super.onCreateViewHolder(parent, viewType);
    }
  }

  void markEnd() {
    endReached = true;
  }

  /**
   * The loading row sits right after the last data row. When endReached is true, getItemCount()
   * equals the data count, so this position is never requested.
   */
  boolean isLoadingPosition(int position) {
    int dataCount = getDataCount();
    return position == dataCount;
  }
}
