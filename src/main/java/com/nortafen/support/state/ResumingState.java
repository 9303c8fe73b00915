/*
 * State id 7 of the Playback machine, entered from RecoveringState by onNext; onFail moves on to
 * ErrorState. Only seeks and seek ranges reach the listener, and onEnter and both volume events
 * alert the device callback as unexpected, if one is set.
 */
package com.nortafen.support.state;

class ResumingState extends PlaybackState {
  final Playback owner;

  public ResumingState(Playback owner) {
    super(owner, 7);
    this.owner = owner;
  }

  @Override public void onEnter() {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    owner.listener.onResumingSeekRange(owner, start, count);
  }

  @Override public void onVolume(int volume) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onVolumeRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onFail() {
    owner.setState(new ErrorState(owner));
  }
}
