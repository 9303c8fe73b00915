/*
 * Lock as held in LockManager's cache: id, details, bolt state, features and permissions; others
 * can observe it, and it is comparable for ordering. merge is how LockManager folds a newer copy
 * into the cached instance with the same id.
 */
package com.nortafen.lockstore;

import android.content.Context;

import java.util.Set;

import com.nortafen.analytics.Observable2;
import com.nortafen.apiandroidclient.AccountSource;

public interface Lock2 extends Observable2<Lock2>,  Comparable<Lock2> {

  public void merge(Lock2 newer);
  public void setDetails(LockDetails details);
  public void setBoltState(BoltState boltState);

  String getId();
  LockDetails getDetails();
  BoltState   getBoltState();
  String      getName();
  int getHardwareType();
  int getUpgradeStatus();
  boolean hasFeature(int feature);
  Set<Permission2> getPermissions();
  Permission2 getPermission(String uuid);

  void sync(Context context, AccountSource accountProvider);

  int getKeyCount();

}
