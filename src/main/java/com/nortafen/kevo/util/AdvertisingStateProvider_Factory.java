/*
 * Dagger-style factory that builds an AdvertisingStateProvider from a Context provider and an
 * AvailabilityCheckerImpl provider; create() is the static entry point that wraps both providers.
 */
package com.nortafen.kevo.util;

import android.content.Context;

import com.nortafen.support.bluetooth.availability.AvailabilityCheckerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisingStateProvider_Factory implements Factory<AdvertisingStateProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<AvailabilityCheckerImpl> bleDeviceProvider;

  public AdvertisingStateProvider_Factory(
      Provider<Context> contextProvider,
      Provider<AvailabilityCheckerImpl> bleDeviceProvider) {
    // These asserts run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bleDeviceProvider != null;
    this.bleDeviceProvider = bleDeviceProvider;
  }

  @Override
  public AdvertisingStateProvider get() {
    // Each call pulls fresh values from both providers and returns a new instance; nothing is
    // cached here.
    return new AdvertisingStateProvider(contextProvider.get(), bleDeviceProvider.get());
  }

  public static Factory<AdvertisingStateProvider> create(
      Provider<Context> contextProvider,
      Provider<AvailabilityCheckerImpl> bleDeviceProvider) {
    return new AdvertisingStateProvider_Factory(contextProvider, bleDeviceProvider);
  }
}
