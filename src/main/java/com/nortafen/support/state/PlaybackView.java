package com.nortafen.support.state;

/**
 * Events accepted by Playback. setCallback is optional.
 */
public interface PlaybackView {
  void onEnter();
  void onSeek(int position);
  void onSeekRange(int offset, int length);
  void setCallback(DeviceController callback);
  void onReset();
  void onVolume(int volume);
  void onVolumeRange(int offset, int length);
  void onReady();
  void onExit();
  void onPause();
  void onResume();
  void onStop();
  void onNext();
  void onFail();
}
