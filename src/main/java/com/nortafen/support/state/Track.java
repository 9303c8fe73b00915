/*
 * Drives a track through the Initial, Loading, Settling, Buffering, Seeking, Closing and Failed
 * states on onEnter, onEnter, onResume, onResume, onReset and onPause, forwarding each TrackView
 * event to the current TrackState. TrackState's onClose and onExit act as exit and entry hooks:
 * setState calls them around a switch. The constructor calls onExit on InitialTrackState, which
 * reports listener.onExit.
 */
package com.nortafen.support.state;

public class Track extends StateMachineBase implements TrackView {
  private TrackState state;
  TrackListener listener;
  /**
   * Null until setCallback is called; the states that use it check for null first.
   */
  DeviceController callback;

  public Track(TrackListener listener) {
    this.listener = listener;
    state = new InitialTrackState(this);
    state.onExit();
  }

  void setState(TrackState stateHandler) {
    state.onClose();
    state = null;
    state = stateHandler;
    state.onExit();
  }

  @Override public void onEnter() {
    state.onEnter();
  }

  @Override public void onSeek(int position) {
    state.onSeek(position);
  }

  @Override public void onSeekRange(int start, int count) {
    state.onSeekRange(start, count);
  }

  @Override public void setCallback(DeviceController callback) {
    this.callback = callback;
  }

  @Override public void onResume() {
    state.onResume();
  }

  @Override public void onVolume(int volume) {
    state.onVolume(volume);
  }

  @Override public void onVolumeRange(int start, int count) {
    state.onVolumeRange(start, count);
  }

  @Override public void onStop() {
    state.onStop();
  }

  @Override public void onReset() {
    state.onReset();
  }

  @Override public void onPause() {
    state.onPause();
  }
}
