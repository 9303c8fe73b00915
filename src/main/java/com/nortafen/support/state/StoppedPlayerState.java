/*
 * State id 3 of the Player machine, entered from PreparingPlayerState by onPause; it overrides no
 * transition. A further onPause flushes the device callback if one is set. Seeks and volume go to
 * the listener, while seek and volume ranges are flagged as unexpected.
 */
package com.nortafen.support.state;

class StoppedPlayerState extends PlayerState {
  final Player owner;

  public StoppedPlayerState(Player owner) {
    super(owner, 3);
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

  @Override public void onVolume(int event) {
    owner.listener.onStoppedVolume(owner);
  }

  @Override public void onVolumeRange(int start, int count) {
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onPause() {
    if (owner.callback != null) {
      owner.callback.flush();
    }
  }
}
