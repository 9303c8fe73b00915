/*
 * Bolt status: lock flag, retry and seconds counts, a state code and the state before it.
 */
package com.nortafen.lockstore;

public interface BoltState {

  boolean isLocked();
  String toString();
  int getRetries();
  int getSeconds();
  int getStateCode();
  BoltState getPrevious();

}
