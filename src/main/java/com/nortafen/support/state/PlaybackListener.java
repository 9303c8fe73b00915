/*
 * Receives the Playback machine's reports. onReady comes from ReadyState.onStart during Playback
 * construction, and onVolume carries a state-specific bit pattern widened to long. Each per-state
 * range method is called by the state it is named after.
 */
package com.nortafen.support.state;

public interface PlaybackListener {
  void onReady(PlaybackView playbackView);
  void onSeek(PlaybackView playbackView, int offset);
  void onSeekRange(PlaybackView playbackView, int start, int length);
  void onVolume(PlaybackView playbackView, long pattern, int code);
  void onBufferingVolumeRange(PlaybackView playbackView, int start, int length);
  void onSeekingVolumeRange(PlaybackView playbackView, int start, int length);
  void onStartingSeekRange(PlaybackView playbackView, int start, int length);
  void onPrefetchSeekRange(PlaybackView playbackView, int start, int length);
  void onFinishingSeekRange(PlaybackView playbackView, int start, int length);
  void onRecoveringVolumeRange(PlaybackView playbackView, int start, int length);
  void onResumingSeekRange(PlaybackView playbackView, int start, int length);
}
