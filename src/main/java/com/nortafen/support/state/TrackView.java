/*
 * Events callers can send to a Track. It has no onExit or onClose, which Track calls itself when
 * switching states.
 */
package com.nortafen.support.state;

public interface TrackView {
  void onEnter();
  void onSeek(int position);
  void onSeekRange(int start, int count);
  void setCallback(DeviceController callback);
  void onResume();
  void onVolume(int event);
  void onVolumeRange(int start, int count);
  void onStop();
  void onReset();
  void onPause();
}
