/*
 * State id 1 of the Playback machine, reached from ReadyState by onReset and left for SeekingState
 * by onExit. Seeks, volume changes and volume ranges are forwarded to the listener, while onEnter
 * and seek ranges only alert the device callback, if one is set.
 */
package com.nortafen.support.state;

class BufferingState extends PlaybackState {
  final Playback owner;

  public BufferingState(Playback owner) {
    super(owner, 1);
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
    owner.setState(new SeekingState(owner));
  }

  @Override public void onVolume(int volume) {
    // The pattern 1<<29|1<<24 evaluates to 0x21000000.
    owner.listener.onVolume(owner, 1 << 29 | 1 << 24, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onBufferingVolumeRange(owner, start, count);
  }
}
