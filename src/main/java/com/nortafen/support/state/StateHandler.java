/*
 * Base for the session states: each event method is a no-op unless a subclass overrides it, so an
 * event a state does not handle is ignored. It keeps the session owner and a numeric state id.
 */
package com.nortafen.support.state;

class StateHandler {
  private int stateId;
  final ExtendedSessionImpl owner;

  public StateHandler(ExtendedSessionImpl owner, int stateId) {
    this.owner = owner;
    this.stateId = stateId;
  }

  public void onEnter() {
  }

  public void onSeek(int timeSeconds) {
  }

  public void onSeekRange(int start, int count) {
  }

  public void onExit() {}

  public void onVolume(int change) {}

  public void onVolumeRange(int start, int count) {}

  public void onPause() {}

  public void onResume() {}

  public void onStop() {}

  public void onReset() {}
}
