/*
 * Hides the fragment's progress bar on the UI thread after a failed history request.
 */
package com.nortafen.kevo.events;

import android.view.View;

class HideProgressRunnable implements Runnable {

  final EventsFragment fragment;

  HideProgressRunnable(EventsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.progressBar.setVisibility(View.GONE);
  }
}
