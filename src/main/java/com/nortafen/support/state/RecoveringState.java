/*
 * State id 6 of the Playback machine, entered from FinishingState by onPause; onNext moves on to
 * ResumingState. Seeks, volume and volume ranges go to the listener, while onEnter and seek ranges
 * alert the device callback as unexpected.
 */
package com.nortafen.support.state;

class RecoveringState extends PlaybackState {
  final Playback owner;

  public RecoveringState(Playback owner) {
    super(owner, 6);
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
    // The pattern 1<<30|1<<26 evaluates to 0x44000000.
    owner.listener.onVolume(owner, 1 << 30 | 1 << 26, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onRecoveringVolumeRange(owner, start, count);
  }

  @Override public void onNext() {
    owner.setState(new ResumingState(owner));
  }
}
