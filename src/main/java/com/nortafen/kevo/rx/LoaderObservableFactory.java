/*
 * Dagger factory that builds a new LoaderObservable, bound to the LoaderManager from its provider,
 * on each get().
 */
package com.nortafen.kevo.rx;

import android.support.v4.app.LoaderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoaderObservableFactory<T> implements Factory<LoaderObservable<T>> {
  private final Provider<LoaderManager> loaderManagerProvider;

  public LoaderObservableFactory(Provider<LoaderManager> loaderManagerProvider) {
    // This is a Java assert, so the null check runs only when assertions are enabled.
    assert loaderManagerProvider != null;
    this.loaderManagerProvider = loaderManagerProvider;
  }

  public static <T> Factory<LoaderObservable<T>> create(Provider<LoaderManager> loaderManagerProvider) {
    return new LoaderObservableFactory<T>(loaderManagerProvider);
  }

  @Override
  public LoaderObservable<T> get() {
    // A new instance per call, so separate callers do not share one.
    return new LoaderObservable<T>(loaderManagerProvider.get());
  }
}
