/*
 * First state of a Player (id 0), installed by the Player constructor; onEnter moves to
 * PlayingPlayerState. Seeks and volume ranges go to the listener, the latter without bounds, while
 * seek ranges and volume changes are flagged as unexpected to the device callback.
 */
package com.nortafen.support.state;

class InitialPlayerState extends PlayerState {
  final Player owner;

  public InitialPlayerState(Player owner) {
    super(owner, 0);
    this.owner = owner;
  }

  @Override public void onEnter() {
    owner.setState(new PlayingPlayerState(owner));
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onVolume(int event) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onInitialVolumeRange(owner);
  }
}
