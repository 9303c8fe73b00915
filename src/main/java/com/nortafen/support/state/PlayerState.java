/*
 * Base for Player states: every event is a no-op unless overridden, and Player.setState calls
 * onResume and onStop as entry and exit hooks.
 */
package com.nortafen.support.state;

class PlayerState {
  private int stateId;
  final Player owner;

  public PlayerState(Player owner, int stateId) {
    this.owner = owner;
    this.stateId = stateId;
  }

  public void onEnter() {
  }

  public void onSeek(int position) {
  }

  public void onSeekRange(int start, int count) {
  }

  public void onExit() {}

  public void onVolume(int event) {}

  public void onVolumeRange(int start, int count) {}

  public void onPause() {}

  public void onResume() {}

  public void onStop() {}
}
