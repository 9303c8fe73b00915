/*
 * Drives a player through InitialPlayerState, PlayingPlayerState, PreparingPlayerState and
 * StoppedPlayerState on onEnter, onExit and onPause, forwarding each PlayerView event to the
 * current state. PlayerState's onStop and onResume serve as exit and entry hooks: setState calls
 * them around a switch, and the constructor calls onResume on the first state.
 */
package com.nortafen.support.state;

public class Player extends StateMachineBase implements PlayerView {
  private PlayerState state;
  PlayerListener listener;
  DeviceController callback;

  public Player(PlayerListener listener) {
    this.listener = listener;
    state = new InitialPlayerState(this);
    state.onResume();
  }

  void setState(PlayerState stateHandler) {
    // Entering PlayingPlayerState this way makes its onResume report onPlayingResume to the
    // listener.
    state.onStop();
    state = null;
    state = stateHandler;
    state.onResume();
  }

  @Override public void onEnter() {
    state.onEnter();
  }

  @Override public void onSeek(int position) {
    state.onSeek(position);
  }

  @Override public void onSeekRange(int offset, int length) {
    state.onSeekRange(offset, length);
  }

  @Override public void setCallback(DeviceController callback) {
    this.callback = callback;
  }

  @Override public void onExit() {
    state.onExit();
  }

  @Override public void onVolume(int volume) {
    state.onVolume(volume);
  }

  @Override public void onVolumeRange(int offset, int length) {
    state.onVolumeRange(offset, length);
  }

  @Override public void onPause() {
    state.onPause();
  }
}
