package com.nortafen.support.state;

/**
 * One call per track event kind. Each call passes only the StateCallback concerned, with no
 * further data.
 */
public interface TrackEventListener  {
  void onStarted(StateCallback stateCallback);
  void onStopped(StateCallback stateCallback);
  void onPaused(StateCallback stateCallback);
  void onResumed(StateCallback stateCallback);
  void onConnected(StateCallback stateCallback);
  void onDisconnected(StateCallback stateCallback);
  void onTimeout(StateCallback stateCallback);
  void onCancelled(StateCallback stateCallback);
  void onCompleted(StateCallback stateCallback);
  void onFailed(StateCallback stateCallback);
  void onRetry(StateCallback stateCallback);
  void onReset(StateCallback stateCallback);
  void onReady(StateCallback stateCallback);
  void onBusy(StateCallback stateCallback);
  void onIdle(StateCallback stateCallback);
  void onLocked(StateCallback stateCallback);
  void onUnlocked(StateCallback stateCallback);
  void onAccepted(StateCallback stateCallback);
  void onRejected(StateCallback stateCallback);
  void onExpired(StateCallback stateCallback);
  void onRegistered(StateCallback stateCallback);
  void onUnregistered(StateCallback stateCallback);
  void onUpdated(StateCallback stateCallback);
  void onRemoved(StateCallback stateCallback);
}
