/*
 * State id 1 of the Track machine, entered from InitialTrackState by onEnter; a further onEnter
 * moves to SettlingTrackState. Every other event it overrides is forwarded to the listener, with
 * seek ranges carrying only count.
 */
package com.nortafen.support.state;

class LoadingTrackState extends TrackState {
  final Track owner;

  public LoadingTrackState(Track owner) {
    super(owner, 1);
    this.owner = owner;
  }

  @Override public void onEnter() {
    owner.setState(new SettlingTrackState(owner));
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    owner.listener.onSeekRange(owner, count);
  }

  @Override public void onVolume(int volume) {
    owner.listener.onVolume(owner, 1 << 29 | 1 << 25, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onLoadingVolumeRange(owner, start, count);
  }
}
