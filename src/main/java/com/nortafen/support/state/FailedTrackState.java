/*
 * State id 6 of the Track machine, entered from ClosingTrackState by onPause; it overrides no
 * transition method. onEnter alerts the device callback as unexpected when one is set, while
 * seeks, seek ranges (count only), volume and volume ranges go to the listener.
 */
package com.nortafen.support.state;

class FailedTrackState extends TrackState {
  final Track owner;

  public FailedTrackState(Track owner) {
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
    owner.listener.onSeekRange(owner, count);
  }

  @Override public void onVolume(int volume) {
    // The pattern 1<<30|1<<29 evaluates to 0x60000000.
    owner.listener.onVolume(owner, 1 << 30 | 1 << 29, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onFailedVolumeRange(owner, start, count);
  }
}
