/*
 * Dagger factory for IntentRouter that, on every get call, fetches a FragmentManager, Resources
 * and Activity from its three providers and hands them to ActivityModule.provideRouter, so each
 * call yields a new router. The static create method is an alternative to the constructor.
 */
package com.nortafen.kevo.activities;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouterProvider implements Factory<IntentRouter> {
  private final Provider<FragmentManager> fragmentManagerProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<Activity> activityProvider;

  public RouterProvider(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<Activity> activityProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled.
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static Factory<IntentRouter> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<Activity> activityProvider) {
    return new RouterProvider(fragmentManagerProvider, resourcesProvider, activityProvider);
  }

  @Override
  public IntentRouter get() {
    // Arguments go in the order fragment manager, resources, activity to match the provideRouter
    // parameters; a null result becomes an exception with the given message.
    return Preconditions.checkNotNull(
        ActivityModule.provideRouter(fragmentManagerProvider.get(), resourcesProvider.get(), activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
