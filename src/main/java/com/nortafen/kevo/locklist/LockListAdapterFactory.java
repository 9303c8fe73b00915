package com.nortafen.kevo.locklist;

import android.content.Context;

/**
 * Builds a new LockListAdapter on every createAdapter() call from the current context and layout id.
 */
public final class LockListAdapterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<LockListAdapter> adapterInjector;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Integer> layoutIdProvider;

  public LockListAdapterFactory(
      dagger.MembersInjector<LockListAdapter> adapterInjector,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Integer> layoutIdProvider) {
    // Only checked with assertions enabled; a null dependency otherwise fails on the first
    // createAdapter call.
    assert adapterInjector != null;
    this.adapterInjector = adapterInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert layoutIdProvider != null;
    this.layoutIdProvider = layoutIdProvider;
  }

  public static dagger.internal.Factory<LockListAdapter> create(
      dagger.MembersInjector<LockListAdapter> adapterInjector,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Integer> layoutIdProvider) {
    return new LockListAdapterFactory(adapterInjector, contextProvider, layoutIdProvider);
  }

  public LockListAdapter createAdapter() {
    // The new adapter and its injector are handed to MembersInjectors.injectMembers, and whatever that returns is the
    // result.
    return dagger.internal.MembersInjectors.injectMembers(
        adapterInjector,
        new LockListAdapter(contextProvider.get(), layoutIdProvider.get()));
  }

  @Override
  public Object get() {
    return createAdapter();
  }}
