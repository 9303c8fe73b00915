/*
 * Dagger factory for LockListPresenter. create() wraps three providers, and get() delegates to
 * createPresenter(), which passes the repository, the Intent observable and the LockManager to the
 * presenter constructor in that order.
 */
package com.nortafen.kevo.locklist;

import android.content.Intent;

import io.reactivex.Observable;

import com.nortafen.lockstore.LockManager;

/**
 * Builds a new LockListPresenter on every createPresenter() call, pulling a fresh value from each provider each
 * time.
 */
public final class LockListPresenterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<LockListRepository> lockListProvider;

  private final javax.inject.Provider<Observable<Intent>> intentProvider;

  private final javax.inject.Provider<LockManager> managerProvider;

  public LockListPresenterFactory(
      javax.inject.Provider<LockListRepository> lockListProvider,
      javax.inject.Provider<Observable<Intent>> intentProvider,
      javax.inject.Provider<LockManager> managerProvider) {
    // The asserts only take effect with assertions enabled; otherwise a null provider is stored
    // and fails on the first createPresenter() call.
    assert lockListProvider != null;
    this.lockListProvider = lockListProvider;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static dagger.internal.Factory<LockListPresenter> create(
      javax.inject.Provider<LockListRepository> lockListProvider,
      javax.inject.Provider<Observable<Intent>> intentProvider,
      javax.inject.Provider<LockManager> managerProvider) {
    return new LockListPresenterFactory(lockListProvider, intentProvider, managerProvider);
  }

  public LockListPresenter createPresenter() {
    return new LockListPresenter(
        lockListProvider.get(), intentProvider.get(), managerProvider.get());
  }

  /**
   * Fulfils the raw Factory contract; callers get an Object that is always a new LockListPresenter
   * from createPresenter().
   */
  @Override
  public Object get() {
    return createPresenter();
  }}
