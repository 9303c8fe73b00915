/*
 * Dagger factory for DeviceStatusService: each get call pulls a broadcast provider and a Context
 * from its two providers and passes them to ActivityModule.providePresenter. The null check turns
 * a null result into an exception carrying the given message instead of returning null.
 */
package com.nortafen.kevo.activities;

import android.content.Context;

import com.nortafen.kevo.rx.LocalBroadcastProvider;
import com.nortafen.presentation.DeviceStatusService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Factory<DeviceStatusService> {
  private final Provider<LocalBroadcastProvider> coreProvider;
  private final Provider<Context> contextProvider;

  public PresenterProvider(
      Provider<LocalBroadcastProvider> coreProvider,
      Provider<Context> contextProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException inside get.
    assert coreProvider != null;
    this.coreProvider = coreProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<DeviceStatusService> create(
      Provider<LocalBroadcastProvider> coreProvider,
      Provider<Context> contextProvider) {
    return new PresenterProvider(coreProvider, contextProvider);
  }

  @Override
  public DeviceStatusService get() {
    return Preconditions.checkNotNull(
        ActivityModule.providePresenter(coreProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
