/*
 * State id 3 of the Track machine, entered from SettlingTrackState by onResume; another onResume
 * moves on to SeekingTrackState. Seeks, seek ranges and volume go to the listener, onStop notifies
 * the device callback, and a volume range is reported as a seek range carrying only count.
 */
package com.nortafen.support.state;

class BufferingTrackState extends TrackState {
  final Track owner;

  public BufferingTrackState(Track owner) {
    super(owner, 3);
    this.owner = owner;
  }

  @Override public void onSeek(int position) {
    owner.listener.onSeek(owner, position);
  }

  @Override public void onSeekRange(int start, int count) {
    owner.listener.onBufferingSeekRange(owner, start, count);
  }

  @Override public void onVolume(int volume) {
    // The pattern 1<<29|1<<27|1<<24 evaluates to 0x29000000.
    owner.listener.onVolume(owner, 1 << 29 | 1 << 27 | 1 << 24, volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    owner.listener.onSeekRange(owner, count);
  }

  @Override public void onResume() {
    owner.setState(new SeekingTrackState(owner));
  }

  @Override public void onStop() {
    if (owner.callback != null) {
      owner.callback.onTrackStopped();
    }
  }
}
