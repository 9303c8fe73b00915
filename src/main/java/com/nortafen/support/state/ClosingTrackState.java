/*
 * State id 5 of the Track machine, entered from SeekingTrackState by onReset; onPause moves it to
 * FailedTrackState. Every other event it overrides is forwarded to the track listener, with seek
 * ranges passing only count.
 */
package com.nortafen.support.state;

class ClosingTrackState extends TrackState {
  final Track owner;

  public ClosingTrackState(Track owner) {
    super(owner, 5);
    this.owner = owner;
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    owner.listener.onSeekRange(owner, count);
  }

  @Override public void onVolume(int volume) {
    // The pattern 1<<30|1<<25|1<<24 evaluates to 0x43000000.
    owner.listener.onVolume(owner, 1 << 30 | 1 << 25 | 1 << 24, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onClosingVolumeRange(owner, start, count);
  }

  @Override public void onPause() {
    owner.setState(new FailedTrackState(owner));
  }
}
