/*
 * Drives a playback through a chain of states by forwarding each event to the current
 * PlaybackState, and the state classes switch states through setState. The constructor installs
 * ReadyState and calls its onStart, which reports onReady to the listener before any callback can
 * be set. The states run Ready, Buffering, Seeking, Starting, Prefetch, Finishing, Recovering,
 * Resuming and Error, moving on with onReset, onExit, onExit, onPause, onStop, onPause, onNext and
 * onFail in turn.
 */
package com.nortafen.support.state;

public class Playback extends StateMachineBase implements PlaybackView {
  private PlaybackState state;
  PlaybackListener listener;
  /**
   * Null until setCallback is called; every state checks it before use.
   */
  DeviceController callback;

  public Playback(PlaybackListener listener, long duration) {
    this.listener = listener;
    state = new ReadyState(this, duration);
    state.onStart();
  }

  /**
   * Called from inside the current state's handler, so that handler returns only after the new
   * state's onStart has run.
   */
  void setState(PlaybackState stateHandler) {
    state.onFinish();
    state = null;
    state = stateHandler;
    state.onStart();
  }

  @Override public void onEnter() {
    state.onEnter();
  }

  @Override public void onSeek(int position) {
    state.onSeek(position);
  }

  @Override public void onSeekRange(int offset, int length) {
    state.onSeekRange(offset, length);
  }

  @Override public void setCallback(DeviceController callback) {
    this.callback = callback;
  }

  @Override public void onReset() {
    state.onReset();
  }

  @Override public void onVolume(int volume) {
    state.onVolume(volume);
  }

  @Override public void onVolumeRange(int offset, int length) {
    state.onVolumeRange(offset, length);
  }

  @Override public void onReady() {
    state.onReady();
  }

  @Override public void onExit() {
    state.onExit();
  }

  @Override public void onPause() {
    state.onPause();
  }

  @Override public void onResume() {
    state.onResume();
  }

  @Override public void onStop() {
    state.onStop();
  }

  @Override public void onNext() {
    state.onNext();
  }

  @Override public void onFail() {
    state.onFail();
  }
}
