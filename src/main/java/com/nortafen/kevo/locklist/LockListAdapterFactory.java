package com.nortafen.kevo.locklist;

import android.content.Context;

/**
 * Builds a new LockListAdapter on every b() call from the current context and layout id.
 */
public final class LockListAdapterFactory implements a.a.b_2 {
  private final a.a_2<LockListAdapter> adapterInjector;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<Integer> layoutIdProvider;

  public LockListAdapterFactory(
      a.a_2<LockListAdapter> adapterInjector,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<Integer> layoutIdProvider) {
    // Only checked with assertions enabled; a null dependency otherwise fails on the first
    // createAdapter call.
    assert adapterInjector != null;
    this.adapterInjector = adapterInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert layoutIdProvider != null;
    this.layoutIdProvider = layoutIdProvider;
  }

  public static a.a.b_2<LockListAdapter> create(
      a.a_2<LockListAdapter> adapterInjector,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<Integer> layoutIdProvider) {
    return new LockListAdapterFactory(adapterInjector, contextProvider, layoutIdProvider);
  }

  public LockListAdapter createAdapter() {
    // The new adapter and its injector are handed to a.a.d.a, and whatever that returns is the
    // result.
    return a.a.d.a(
        adapterInjector,
        new LockListAdapter(contextProvider.b(), layoutIdProvider.b()));
  }

  @Override
  public Object b() {
    return createAdapter();
  }}
