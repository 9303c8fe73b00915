/*
 * Versioned lock details with key allowance and a last-update timestamp.
 */
package com.nortafen.lockstore;

public interface LockDetails {

  int getVersion();
  KeyInfo getKeyInfo();
  long getUpdatedAt();

}
