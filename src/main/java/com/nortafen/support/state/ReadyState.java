/*
 * First Playback state (id 0), installed by the Playback constructor. onReset moves to
 * BufferingState, and onReady tells the callback that playback resumed. Seeks and seek ranges go
 * to the listener, while onEnter and volume events are flagged as unexpected.
 */
package com.nortafen.support.state;

class ReadyState extends PlaybackState {
  final Playback owner;
  private long duration;

  public ReadyState(Playback owner, long duration) {
    super(owner, 0);
    this.owner = owner;
    this.duration = duration;
  }

  @Override public void onEnter() {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    owner.listener.onSeekRange(owner, start, count);
  }

  @Override public void onVolume(int volume) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onVolumeRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onReset() {
    owner.setState(new BufferingState(owner));
  }

  @Override public void onReady() {
    if (owner.callback != null) {
      owner.callback.onPlaybackResumed();
    }
  }

  /**
   * The Playback constructor invokes this right after building the state, while the device
   * callback is still null, so only the listener is used here.
   */
  @Override public void onStart() {
    owner.listener.onReady(owner);
  }
}
