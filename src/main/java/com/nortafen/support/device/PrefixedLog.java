/*
 * Formats a byte payload as hex after a fixed text prefix, so the logger can print it through
 * Describable.
 */
package com.nortafen.support.device;

import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.logging.Describable;

public class PrefixedLog implements Describable
{

  private byte[] payload;
  private String prefix;

  public PrefixedLog(String prefix)
  {
    this.prefix = prefix;
  }

  @Override
  public String describe()
  {
    return prefix + ByteUtils.bytesToHex(payload);
  }

  /**
   * Replaces the payload, so one instance can be reused for each message.
   */
  public void setPayload(byte[] payload)
  {
    this.payload = payload;
  }
}
