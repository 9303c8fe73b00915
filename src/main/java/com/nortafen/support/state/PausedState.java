/*
 * State id 2 of the session machine, entered from ActiveState by onExit. onPause returns the
 * session to ActiveState, while onResume keeps it here and only tells the listener that playback
 * resumed. Seeks and seek ranges go to the host, and volume events count as unexpected.
 */
package com.nortafen.support.state;

class PausedState extends StateHandler {
  final ExtendedSessionImpl owner;

  public PausedState(ExtendedSessionImpl owner) {
    super(owner, 2);
    this.owner = owner;
  }

  @Override public void onSeek(int posS) {
    this.owner.host.onSeek(owner, posS);
  }

  @Override public void onSeekRange(int start, int count) {
    this.owner.host.onPausedSeekRange(owner);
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

  @Override public void onPause() {
    owner.setState(new ActiveState(owner));
  }

  @Override public void onResume() {
    if (owner.listener != null) {
      owner.listener.onPlaybackResumed();
    }
  }
}
