/*
 * State id 4 of the Track machine, entered from BufferingTrackState by onResume; onReset moves on
 * to ClosingTrackState. Every other event it overrides is forwarded to the listener with its
 * arguments.
 */
package com.nortafen.support.state;

class SeekingTrackState extends TrackState {
  final Track owner;

  public SeekingTrackState(Track owner) {
    super(owner, 4);
    this.owner = owner;
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    owner.listener.onSeekingSeekRange(owner, start, count);
  }

  @Override public void onVolume(int volume) {
    // The pattern 1<<30 evaluates to 0x40000000.
    owner.listener.onVolume(owner, 1 << 30, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onClosingVolumeRange(owner, start, count);
  }

  @Override public void onReset() {
    owner.setState(new ClosingTrackState(owner));
  }
}
