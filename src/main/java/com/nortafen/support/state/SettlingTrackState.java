/*
 * State id 2 of the Track machine, entered from LoadingTrackState by onEnter; onResume moves on to
 * BufferingTrackState. onStop notifies the device callback, and seeks, seek ranges and volume go
 * to the listener. A volume range is reported as a seek range carrying only count.
 */
package com.nortafen.support.state;

class SettlingTrackState extends TrackState {
  final Track owner;

  public SettlingTrackState(Track owner) {
    super(owner, 2);
    this.owner = owner;
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    owner.listener.onSettlingSeekRange(owner, start, count);
  }

  @Override public void onVolume(int volume) {
    owner.listener.onVolume(owner, 1 << 29 | 1 << 27, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onSeekRange(owner, count);
  }

  @Override public void onResume() {
    owner.setState(new BufferingTrackState(owner));
  }

  @Override public void onStop() {
    if (owner.callback != null) {
      owner.callback.onTrackStopped();
    }
  }
}
