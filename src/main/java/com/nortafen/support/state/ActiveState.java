/*
 * State id 1 of the session machine. Seeks go to the host with their position, and a seek range is
 * reported to the host without its bounds. Volume events count as unexpected, and onExit switches
 * the session to PausedState.
 */
package com.nortafen.support.state;

class ActiveState extends StateHandler {
  final ExtendedSessionImpl owner;

  public ActiveState(ExtendedSessionImpl owner) {
    super(owner, 1);
    this.owner = owner;
  }

  @Override public void onSeek(int posS) {
    this.owner.host.onSeek(owner, posS);
  }

  @Override public void onSeekRange(int start, int count) {
    this.owner.host.onActiveSeekRange(owner);
  }

  @Override public void onExit() {
    owner.setState(new PausedState(owner));
  }

  @Override public void onVolume(int change) {
    if (owner.listener != null) {
      owner.listener.onUnexpectedEvent();
    }
  }

  @Override public void onVolumeRange(int start, int count) {
    if (owner.listener != null) {
      owner.listener.onUnexpectedEvent();
    }
  }
}
