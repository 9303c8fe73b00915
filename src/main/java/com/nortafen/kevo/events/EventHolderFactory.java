/*
 * Builds and binds the row for a single Event for SectionedAdapter. It inflates the event item
 * layout into an EventViewHolder and passes the Event to that holder's bind method.
 */
package com.nortafen.kevo.events;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.apiandroidclient.model.Event;
import com.nortafen.kevo.R;
import com.nortafen.kevo.views.ViewHolderFactory;

final class EventHolderFactory implements ViewHolderFactory<Event> {

  @Override
  public ViewHolder createViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_explore_lock_event, parent, false);
    EventViewHolder holder = new EventViewHolder(view);
    return holder;
  }

  @Override
  public void bindViewHolder(ViewHolder holder, Event data) {
    // The cast holds only for holders made by createViewHolder above.
    EventViewHolder eventHolder = (EventViewHolder) holder;
    eventHolder.bind(data);
  }
}
