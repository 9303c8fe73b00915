/*
 * Key allowance for a lock: remaining and maximum key counts, plus the NinePlusOne flag.
 */
package com.nortafen.lockstore;

public interface KeyInfo {

  public boolean isNinePlusOne();
  public int getRemainingKeyCount();
  public int getMaxKeyCount();
}
