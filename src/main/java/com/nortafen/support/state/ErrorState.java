/*
 * State id 8 of the Playback machine, entered from ResumingState by onFail; it overrides no
 * transition method. Only seeks and volume reach the listener, and a volume change also tells the
 * device callback that playback finished.
 */
package com.nortafen.support.state;

class ErrorState extends PlaybackState {
  final Playback owner;

  public ErrorState(Playback owner) {
    super(owner, 8);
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
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onVolume(int volume) {
    // The pattern 1<<28 is 0x10000000, and the listener is told before the finished callback runs.
    owner.listener.onVolume(owner, 1 << 28, volume);
    if (owner.callback != null) {
      owner.callback.onPlaybackFinished();
    }
  }

  @Override public void onVolumeRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }
}
