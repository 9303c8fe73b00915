package com.nortafen.support.state;

/**
 * Base for Playback states. Every hook is a no-op, and onStart and onFinish double as entry and
 * exit.
 */
class PlaybackState {
  private int stateId;
  final Playback owner;

  public PlaybackState(Playback owner, int stateId) {
    this.owner = owner;
    this.stateId = stateId;
  }

  public void onEnter() {
  }

  public void onSeek(int position) {
  }

  public void onSeekRange(int start, int count) {
  }

  public void onReset() {}
  public void onVolume(int volume) {}
  public void onVolumeRange(int start, int count) {}
  public void onReady() {}
  public void onExit() {}
  public void onPause() {}
  public void onResume() {}
  public void onStop() {}
  public void onNext() {}
  public void onFail() {}
  public void onStart() {}
  public void onFinish() {}
}
