/*
 * State id 4 of the Playback machine, entered from StartingState by onPause; onStop moves on to
 * FinishingState. Seeks, seek ranges and volume go to the listener, while onEnter and volume
 * ranges alert the device callback as unexpected.
 */
package com.nortafen.support.state;

class PrefetchState extends PlaybackState {
  final Playback owner;

  public PrefetchState(Playback owner) {
    super(owner, 4);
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
    owner.listener.onPrefetchSeekRange(owner, start, count);
  }

  @Override public void onVolume(int volume) {
    // The pattern 1<<29|1<<27|1<<25 evaluates to 0x2A000000.
    owner.listener.onVolume(owner, 1 << 29 | 1 << 27 | 1 << 25, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onStop() {
    owner.setState(new FinishingState(owner));
  }
}
