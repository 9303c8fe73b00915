/*
 * State id 3 of the Playback machine, entered from SeekingState by onExit. onPause moves on to
 * PrefetchState, while onResume stays here and tells the callback that playback resumed. Seeks,
 * seek ranges and volume go to the listener, and onEnter and volume ranges are flagged as
 * unexpected.
 */
package com.nortafen.support.state;

class StartingState extends PlaybackState {
  final Playback owner;

  public StartingState(Playback owner) {
    super(owner, 3);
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
    owner.listener.onStartingSeekRange(owner, start, count);
  }

  @Override public void onVolume(int volume) {
    owner.listener.onVolume(owner, 1 << 29 | 1 << 27, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onPause() {
    owner.setState(new PrefetchState(owner));
  }

  @Override public void onResume() {
    if (owner.callback != null) {
      owner.callback.onPlaybackResumed();
    }
  }
}
