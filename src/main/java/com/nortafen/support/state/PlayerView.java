/*
 * Events callers can send to a Player. It has no onResume or onStop, which Player calls itself on
 * state changes.
 */
package com.nortafen.support.state;

public interface PlayerView  {
  void onEnter();
  void onSeek(int position);
  void onSeekRange(int start, int count);
  void setCallback(DeviceController callback);
  void onExit();
  void onVolume(int event);
  void onVolumeRange(int start, int count);
  void onPause();
}
