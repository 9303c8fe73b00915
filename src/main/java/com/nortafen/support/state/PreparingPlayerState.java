/*
 * State id 2 of the Player machine, entered from PlayingPlayerState by onExit; onPause moves to
 * StoppedPlayerState. Seeks, seek ranges and volume go to the listener, the latter two without
 * their arguments, and volume ranges are flagged as unexpected.
 */
package com.nortafen.support.state;

class PreparingPlayerState extends PlayerState {
  final Player owner;

  public PreparingPlayerState(Player owner) {
    super(owner, 2);
    this.owner = owner;
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    owner.listener.onPreparingSeekRange(owner);
  }

  @Override public void onVolume(int event) {
    owner.listener.onPreparingVolume(owner);
  }

  @Override public void onVolumeRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onPause() {
    owner.setState(new StoppedPlayerState(owner));
  }
}
