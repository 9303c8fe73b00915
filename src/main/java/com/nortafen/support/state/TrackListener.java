/*
 * Receives the Track machine's reports. onExit comes from InitialTrackState during Track
 * construction, and onVolume takes an int pattern rather than the long used by PlaybackListener.
 * onSeekRange carries a single count with no start.
 */
package com.nortafen.support.state;

public interface TrackListener {
  void onExit(TrackView owner);
  void onSeek(TrackView owner, int offset);
  void onVolume(TrackView owner, int pattern, int code);
  void onSeekRange(TrackView owner, int offset);
  void onVolumeRange(TrackView owner, int offset, int length);
  void onLoadingVolumeRange(TrackView owner, int offset, int length);
  void onSettlingSeekRange(TrackView owner, int offset, int length);
  void onBufferingSeekRange(TrackView owner, int offset, int length);
  void onSeekingSeekRange(TrackView owner, int offset, int length);
  void onClosingVolumeRange(TrackView owner, int offset, int length);
  void onFailedVolumeRange(TrackView owner, int offset, int length);
}
