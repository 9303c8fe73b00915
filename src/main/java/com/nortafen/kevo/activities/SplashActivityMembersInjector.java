/*
 * Dagger members injector that fills SplashActivity's deviceCompatibilityPresenter and router
 * fields, taking a fresh value from each of its two providers on every injectMembers call.
 */
package com.nortafen.kevo.activities;

import com.nortafen.presentation.CompatibilityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<CompatibilityPresenter> presenterProvider;
  private final Provider<com.nortafen.kevo.activities.IntentRouter> routerProvider;

  public SplashActivityMembersInjector(
      Provider<CompatibilityPresenter> presenterProvider,
      Provider<com.nortafen.kevo.activities.IntentRouter> routerProvider) {
    // These asserts only take effect when assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<CompatibilityPresenter> presenterProvider,
      Provider<com.nortafen.kevo.activities.IntentRouter> routerProvider) {
    return new SplashActivityMembersInjector(presenterProvider, routerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null instance fails fast with NullPointerException; the presenter is assigned before the
    // router, so a presenter provider that throws leaves the router unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceCompatibilityPresenter = presenterProvider.get();
    instance.router = routerProvider.get();
  }
}
