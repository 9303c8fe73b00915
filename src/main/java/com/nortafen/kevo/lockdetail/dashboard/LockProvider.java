/*
 * Dagger factory for the dashboard's Lock2. Each get() reads a LockManager and a lock id from
 * their providers, asks LockDashboardModule.provideLock to find the lock, and refuses a null
 * result. Both providers are read again on every call.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LockProvider implements Factory<Lock2> {
  private final LockDashboardModule module;
  
  private final Provider<LockManager> lockManagerProvider;
  
  private final Provider<String> lockIdProvider;
  
  public LockProvider(LockDashboardModule module,
      Provider<LockManager> lockManagerProvider,
      Provider<String> lockIdProvider) {  
    assert module != null;
    this.module = module;
    assert lockManagerProvider != null;
    this.lockManagerProvider = lockManagerProvider;
    assert lockIdProvider != null;
    this.lockIdProvider = lockIdProvider;
  }

  /**
   * If findLock returns null, checkNotNull throws NullPointerException instead of returning null.
   */
  @Override
  public Lock2 get() {    return Preconditions.checkNotNull(
        module.provideLock(lockManagerProvider.get(), lockIdProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Lock2> create(
      LockDashboardModule module,
      Provider<LockManager> lockManagerProvider,
      Provider<String> lockIdProvider) {    return new LockProvider(module, lockManagerProvider, lockIdProvider);
  }
}
