/*
 * Dagger members injector that fills a BaseLockListFragment's presenter and adapter fields from
 * two providers; create() builds it and injectMembers does the assignment.
 */
package com.nortafen.kevo.locklist;

public final class BaseLockListFragment_MembersInjector implements dagger.MembersInjector<BaseLockListFragment> {
  private final javax.inject.Provider<LockListPresenter> lockListProvider;

  private final javax.inject.Provider<LockListAdapter> adapterProvider;

  public BaseLockListFragment_MembersInjector(
      javax.inject.Provider<LockListPresenter> lockListProvider,
      javax.inject.Provider<LockListAdapter> adapterProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException inside injectMembers.
    assert lockListProvider != null;
    this.lockListProvider = lockListProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static dagger.MembersInjector<BaseLockListFragment> create(
      javax.inject.Provider<LockListPresenter> lockListProvider,
      javax.inject.Provider<LockListAdapter> adapterProvider) {
    return new BaseLockListFragment_MembersInjector(lockListProvider, adapterProvider);
  }

  @Override
  public void injectMembers(BaseLockListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether fragments share one presenter and adapter
    // depends on how those providers are scoped.
    instance.presenter = lockListProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
