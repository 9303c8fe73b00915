/*
 * Dagger factory that builds a new AvailabilityCheckerImpl on each get call. It takes the Context
 * from the injected provider at that moment, not at construction.
 */
package com.nortafen.support.bluetooth.availability;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AvailabilityCheckerFactory implements Factory<AvailabilityCheckerImpl> {
  private final Provider<Context> contextProvider;

  public AvailabilityCheckerFactory(Provider<Context> contextProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider is stored
    // and only fails once get calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AvailabilityCheckerImpl get() {
    return new AvailabilityCheckerImpl(contextProvider.get());
  }

  public static Factory<AvailabilityCheckerImpl> create(Provider<Context> contextProvider) {
    return new AvailabilityCheckerFactory(contextProvider);
  }
}
