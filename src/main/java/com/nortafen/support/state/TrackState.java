/*
 * Base for Track states: every event is a no-op unless overridden. Track.setState calls onClose on
 * the outgoing state and onExit on the incoming one.
 */
package com.nortafen.support.state;

class TrackState {
  private int stateId;
  final Track owner;

  public TrackState(Track owner, int stateId) {
    this.owner = owner;
    this.stateId = stateId;
  }

  public void onEnter() {
  }

  public void onSeek(int position) {
  }

  public void onSeekRange(int start, int count) {
  }

  public void onExit() {}

  public void onVolume(int event) {}

  public void onVolumeRange(int start, int count) {}

  public void onPause() {}

  public void onResume() {}

  public void onStop() {}

  public void onReset() {}

  public void onClose() {}
}
