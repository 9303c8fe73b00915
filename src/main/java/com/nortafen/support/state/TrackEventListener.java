/*
 * Declares twenty-four notification methods, each taking only a StateCallback and returning
 * nothing. An implementation therefore learns which step occurred from the method called and must
 * read any further data through that StateCallback. The Track machine reports through
 * TrackListener instead, and this interface refers to none of Track, TrackState or TrackView.
 */
package com.nortafen.support.state;

public interface TrackEventListener  {
  void onConnect(StateCallback stateCallback);
  void onDisconnect(StateCallback stateCallback);
  void onAppendCertificate(StateCallback stateCallback);
  void onProcessCertificate(StateCallback stateCallback);
  void onHandleCertificateState(StateCallback stateCallback);
  void onAppendDeviceCertificate(StateCallback stateCallback);
  void onProcessDeviceCertificate(StateCallback stateCallback);
  void onResendCertificateResult(StateCallback stateCallback);
  void onAppendResponse(StateCallback stateCallback);
  void onProcessResponse(StateCallback stateCallback);
  void onSendCertificateResult(StateCallback stateCallback);
  void onSendEncodedCertificate(StateCallback stateCallback);
  /**
   * The Dsq and Dsw groups each come as write, process and read methods, while Dsr has only a read
   * method.
   */
  void onWriteDsqCertificate(StateCallback stateCallback);
  void onProcessDsqCertificate(StateCallback stateCallback);
  void onReadDsqCertificate(StateCallback stateCallback);
  void onWriteDswCertificate(StateCallback stateCallback);
  void onProcessDswCertificate(StateCallback stateCallback);
  void onReadDswCertificate(StateCallback stateCallback);
  void onReadDsrCertificate(StateCallback stateCallback);
  void onEncryptPayload(StateCallback stateCallback);
  void onFirmwareUpgrade(StateCallback stateCallback);
  void onSendCertificate(StateCallback stateCallback);
  void onEncryptResult(StateCallback stateCallback);
  void onProcessResultCertificate(StateCallback stateCallback);
}
