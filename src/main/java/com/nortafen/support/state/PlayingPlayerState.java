/*
 * State id 1 of the Player machine, entered from InitialPlayerState by onEnter; onExit moves to
 * PreparingPlayerState. Seeks and volume go to the listener, and seek and volume ranges are
 * flagged as unexpected. onResume, called by setState on entry, reports onPlayingResume.
 */
package com.nortafen.support.state;

class PlayingPlayerState extends PlayerState {
  final Player owner;

  public PlayingPlayerState(Player owner) {
    super(owner, 1);
    this.owner = owner;
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onExit() {
    owner.setState(new PreparingPlayerState(owner));
  }

  @Override public void onVolume(int event) {
    owner.listener.onPlayingVolume(owner);
  }

  @Override public void onVolumeRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onResume() {
    owner.listener.onPlayingResume(owner);
  }
}
