/*
 * Dagger factory that creates a new LocalBroadcastProvider around the provider's
 * LocalBroadcastManager on each get().
 */
package com.nortafen.kevo.rx;

import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalBroadcastProviderFactory implements Factory<LocalBroadcastProvider> {
  private final Provider<LocalBroadcastManager> managerProvider;

  public LocalBroadcastProviderFactory(Provider<LocalBroadcastManager> managerProvider) {
    // This is a Java assert, so the null check runs only when assertions are enabled.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static Factory<LocalBroadcastProvider> create(Provider<LocalBroadcastManager> managerProvider) {
    return new LocalBroadcastProviderFactory(managerProvider);
  }

  @Override
  public LocalBroadcastProvider get() {
    return new LocalBroadcastProvider(managerProvider.get());
  }
}
