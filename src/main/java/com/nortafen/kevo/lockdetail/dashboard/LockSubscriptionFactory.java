/*
 * Dagger factory that builds a new LockStatusSubscription on every get(), taking the name sink and
 * the lock from their providers at that moment. It has no null check, because a constructor never
 * returns null. create() wraps the constructor.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import com.nortafen.lockstore.Lock2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LockSubscriptionFactory implements Factory<LockStatusSubscription> {
  private final Provider<LockNameSink> lockNameSinkProvider;
  
  private final Provider<Lock2> lockProvider;
  
  public LockSubscriptionFactory(Provider<LockNameSink> lockNameSinkProvider, Provider<Lock2> lockProvider) {  
    assert lockNameSinkProvider != null;
    this.lockNameSinkProvider = lockNameSinkProvider;
    assert lockProvider != null;
    this.lockProvider = lockProvider;
  }

  @Override
  public LockStatusSubscription get() {    return new LockStatusSubscription(lockNameSinkProvider.get(), lockProvider.get());
  }

  public static Factory<LockStatusSubscription> create(
      Provider<LockNameSink> lockNameSinkProvider, Provider<Lock2> lockProvider) {    return new LockSubscriptionFactory(lockNameSinkProvider, lockProvider);
  }
}
