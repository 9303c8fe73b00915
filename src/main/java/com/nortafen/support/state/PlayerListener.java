/*
 * Receives Player reports. Apart from onSeek, each method gets only the view, so offsets, counts
 * and volume values are not passed on.
 */
package com.nortafen.support.state;

public interface PlayerListener {
  void onPreparingSeekRange(PlayerView playerView);
  void onSeek(PlayerView playerView, int position);
  void onPlayingVolume(PlayerView playerView);
  void onPreparingVolume(PlayerView playerView);
  void onStoppedVolume(PlayerView playerView);
  void onPlayingResume(PlayerView playerView);
  void onInitialVolumeRange(PlayerView playerView);
}
