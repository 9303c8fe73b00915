/*
 * A numbered feature and whether it is available; comparable for ordering.
 */
package com.nortafen.lockstore;

public interface LockFeature2 extends Comparable<LockFeature2> {

  int  getFeature();
  boolean isAvailable();
}
