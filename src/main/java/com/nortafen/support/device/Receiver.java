/*
 * Adds an inbound path to Transport that logs each payload under a "Recv: " prefix and keeps the
 * latest one.
 */
package com.nortafen.support.device;

public class Receiver extends Transport
{

  private PrefixedLog recvLog;

  public Receiver()
  {
    recvLog = new PrefixedLog("Recv: ");
  }

  public void receive(byte[] payload)
  {
    sendLogged(recvLog, payload);
    lastReceived = payload;
  }

  public byte[] getLastSent()
  {
    return lastSent;
  }
}
