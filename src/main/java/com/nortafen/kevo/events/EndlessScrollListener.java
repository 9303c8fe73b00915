/*
 * Watches the event list's scroll state. When the shown rows reach the last adapter position, it
 * asks the fragment's LockHistoryRequester for the next page, writing the counts and the page
 * number straight into EventsFragment's package-private fields.
 */
package com.nortafen.kevo.events;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

class EndlessScrollListener extends OnScrollListener {

  final LinearLayoutManager layoutManager;
  final EventsFragment fragment;

  EndlessScrollListener(EventsFragment fragment, LinearLayoutManager layoutManager) {
    this.fragment = fragment;
    this.layoutManager = layoutManager;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int state) {
    // Requests the next page once the end of the list comes into view.
    fragment.firstVisibleItem = layoutManager.getChildCount();
    fragment.totalItemCount = layoutManager.getItemCount();
    fragment.visibleCount = layoutManager.findFirstVisibleItemPosition();

    // The test adds getChildCount() to findFirstVisibleItemPosition() and compares the sum with
    // getItemCount(): 8 rows shown from position 12 of 20 gives 20 >= 20, so a page is requested.
    // Clearing hasMore first stops repeated scroll events from sending duplicate requests until
    // EventsLoadedRunnable sets it again.
    if (fragment.hasMore
        && (fragment.firstVisibleItem + fragment.visibleCount) >= fragment.totalItemCount) {
      fragment.hasMore = false;
      // Pre-increment advances page before the call, so page 2 requests page 3.
      fragment.eventLoader.requestHistory(fragment.lockId, ++fragment.page);
    }
  }
}
