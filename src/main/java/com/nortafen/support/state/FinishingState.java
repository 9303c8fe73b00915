/*
 * State id 5 of the Playback machine, entered from PrefetchState by onStop; onPause moves on to
 * RecoveringState. Seeks, seek ranges and volume go to the listener, while onEnter and volume
 * ranges are flagged as unexpected to the device callback.
 */
package com.nortafen.support.state;

class FinishingState extends PlaybackState {
  final Playback owner;

  public FinishingState(Playback owner) {
    super(owner, 5);
    this.owner = owner;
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
    owner.listener.onFinishingSeekRange(owner, start, count);
  }

  @Override public void onVolume(int volume) {
    owner.listener.onVolume(owner, 1 << 29 | 1 << 27 | 1 << 24, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onPause() {
    owner.setState(new RecoveringState(owner));
  }

  /**
   * onResume stays in this state and only tells the callback that playback resumed.
   */
  @Override public void onResume() {
    if (owner.callback != null) {
      owner.callback.onPlaybackResumed();
    }
  }
}
