package com.nortafen.kevo.locklist;

import android.content.Intent;

import b.b.c_2;

import com.nortafen.lockstore.LockManager;

/**
 * Builds a new LockListPresenter on every b() call, pulling a fresh value from each provider each
 * time.
 */
public final class LockListPresenterFactory implements a.a.b_2 {
  private final javax.a.a_2<LockListRepository> lockListProvider;

  private final javax.a.a_2<c_2<Intent>> intentProvider;

  private final javax.a.a_2<LockManager> managerProvider;

  public LockListPresenterFactory(
      javax.a.a_2<LockListRepository> lockListProvider,
      javax.a.a_2<c_2<Intent>> intentProvider,
      javax.a.a_2<LockManager> managerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in createPresenter.
    assert lockListProvider != null;
    this.lockListProvider = lockListProvider;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static a.a.b_2<LockListPresenter> create(
      javax.a.a_2<LockListRepository> lockListProvider,
      javax.a.a_2<c_2<Intent>> intentProvider,
      javax.a.a_2<LockManager> managerProvider) {
    return new LockListPresenterFactory(lockListProvider, intentProvider, managerProvider);
  }

  public LockListPresenter createPresenter() {
    // The argument order must match the LockListPresenter constructor: repository, intent stream,
    // then lock manager.
    return new LockListPresenter(
        lockListProvider.b(), intentProvider.b(), managerProvider.b());
  }

  @Override
  public Object b() {
    return createPresenter();
  }}
