/*
 * State id 2 of the Playback machine, entered from BufferingState by onExit; a further onExit
 * moves on to StartingState. Seeks, volume and volume ranges go to the listener, while onEnter and
 * seek ranges alert the device callback as unexpected.
 */
package com.nortafen.support.state;

class SeekingState extends PlaybackState {
  final Playback owner;

  public SeekingState(Playback owner) {
    super(owner, 2);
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
    if (owner.callback != null) {
      owner.callback.onUnexpectedEvent();
    }
  }

  @Override public void onExit() {
    owner.setState(new StartingState(owner));
  }

  @Override public void onVolume(int volume) {
    owner.listener.onVolume(owner, 1 << 29 | 1 << 25, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onSeekingVolumeRange(owner, start, count);
  }
}
