/*
 * Applies one loaded history page on the UI thread. A page for a lock other than the fragment's is
 * ignored. Otherwise its events join the fragment's set, an empty page ends paging, and the
 * sections are rebuilt. The progress bar is hidden in every case.
 */
package com.nortafen.kevo.events;

import android.view.View;

import com.nortafen.apiandroidclient.model.Events;

class EventsLoadedRunnable implements Runnable {

  final String lockId;
  final Events response;
  final EventsFragment fragment;

  EventsLoadedRunnable(EventsFragment fragment, String lockId, Events eventsResponse) {
    this.fragment = fragment;
    this.lockId = lockId;
    this.response = eventsResponse;
  }

  @Override
  public void run() {
    if (lockId.equals(fragment.lockId)) {
      fragment.events.addAll(response.events);
      // An empty page clears hasMore and removes the adapter's loading row. A non-empty page sets
      // hasMore again, so scrolling can request more.
      fragment.hasMore = response.events.size() != 0;

      if (!fragment.hasMore && fragment.adapter != null) {
        fragment.adapter.markEnd();
      }

      fragment.events.addAll(response.events);
      fragment.groupEventsByDay();
    }

    fragment.progressBar.setVisibility(View.GONE);
  }
}
