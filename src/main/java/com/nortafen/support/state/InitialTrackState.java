/*
 * First state of a Track (id 0), installed by the Track constructor, which then calls onExit here
 * so the listener's onExit runs during construction. onEnter moves to LoadingTrackState, and every
 * other event it overrides goes to the listener.
 */
package com.nortafen.support.state;

class InitialTrackState extends TrackState {
  final Track owner;

  public InitialTrackState(Track owner) {
    super(owner, 0);
    this.owner = owner;
  }

  @Override public void onEnter() {
    owner.setState(new LoadingTrackState(owner));
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    owner.listener.onSeekRange(owner, count);
  }

  @Override public void onExit() {
    owner.listener.onExit(owner);
  }

  @Override public void onVolume(int volume) {
    owner.listener.onVolume(owner, 1 << 29 | 1 << 24, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onVolumeRange(owner, start, count);
  }
}
