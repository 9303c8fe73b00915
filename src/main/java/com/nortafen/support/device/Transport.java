/*
 * Logs each outbound message with a "Send: " prefix and keeps the latest one sent, while
 * subclasses fill lastReceived.
 */
package com.nortafen.support.device;

import com.nortafen.support.logging.Logger;

public class Transport
{

  private PrefixedLog sendLog;
  protected byte[] lastReceived;
  protected byte[] lastSent;

  Transport()
  {
    sendLog = new PrefixedLog("Send: ");
  }

  protected void sendLogged(PrefixedLog logger, byte[] message)
  {
    // The payload must be set before logging, because describe reads it from the shared
    // PrefixedLog.
    logger.setPayload(message);
    Logger.logDescribable(logger);
  }

  public void send(byte[] message)
  {
    sendLogged(sendLog, message);
    lastSent = message;
  }

  public byte[] getLastReceived()
  {
    return lastReceived;
  }

}
