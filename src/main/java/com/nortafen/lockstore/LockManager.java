/*
 * Process-wide in-memory cache of locks, loaded from the database when the singleton is first
 * built. findLock scans by id, and addLock either merges into the cached lock with the same id or
 * adds the new one. Nothing is written back to the database here.
 */
package com.nortafen.lockstore;

import android.content.Context;

import java.util.Set;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.b.storage.DoorLock;

public class LockManager {

  private static LockManager instance = null;
  private Set<Lock2> locks = null;

  private LockManager(DatabaseManager database) {

    locks = DoorLock.loadAll(database);

  }

  public static LockManager getInstance(Context context, AccountSource accountProvider) {

    // If the database cannot be opened, no instance is created and null is returned, so a later
    // call tries again.
    synchronized (LockManager.class) {
      if (instance == null) {
        DatabaseManager database = DatabaseManager.getInstance(context, accountProvider);
        if (database != null) {
          instance = new LockManager(database);
        }
      }

      return instance;
    }

  }

  public Lock2 findLock(String  uuid) {

    Lock2 ret = null;

    for (Lock2 lock : locks) {
      // Each cached lock must have a non-null id, or equals throws.
      if (lock.getId().equals(uuid)) {
        ret = lock;
        break;
      }
    }

    return ret;
  }

  public Set<Lock2> getLocks() {
    return locks;
  }

  public void addLock(Lock2 lock) {
    if (lock != null) {
      Lock2 dbLock = findLock(lock.getId());
      if (dbLock != null) {
        dbLock.merge(lock);
      } else {
        locks.add(lock);
      }
    }
  }
}
