/*
 * Starting state, id 0, of the session machine. onEnter switches the session straight to
 * ActiveState. Seeks go to the host, a seek range is reported to the host without its bounds, and
 * volume events count as unexpected.
 */
package com.nortafen.support.state;

class IdleState2 extends StateHandler {
  final ExtendedSessionImpl owner;

  public IdleState2(ExtendedSessionImpl owner) {
    super(owner, 0);
    this.owner = owner;
  }

  @Override public void onEnter() {
    owner.setState(new ActiveState(owner));
  }

  @Override public void onSeek(int deltaS) {
    this.owner.host.onSeek(owner, deltaS);
  }

  @Override public void onSeekRange(int start, int count) {
    this.owner.host.onIdleSeekRange(owner);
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
