/*
 * Dagger members injector for SecurityQuestionsActivity whose two providers are typed LogoutHelper
 * and AccountRefresher; the static create method forwards to the constructor.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.network.LogoutHelper;
import com.nortafen.kevo.util.AccountRefresher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills sessionManager and connectionMonitor, each from its own provider on every injection.
 */
public final class SecurityQuestionsActivityMembersInjector implements MembersInjector<SecurityQuestionsActivity> {
  private final Provider<LogoutHelper> networkProvider;
  private final Provider<AccountRefresher> repositoryProvider;

  public SecurityQuestionsActivityMembersInjector(
      Provider<LogoutHelper> networkProvider,
      Provider<AccountRefresher> repositoryProvider) {
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SecurityQuestionsActivity> create(
      Provider<LogoutHelper> networkProvider,
      Provider<AccountRefresher> repositoryProvider) {
    return new SecurityQuestionsActivityMembersInjector(networkProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SecurityQuestionsActivity instance) {
    // A null instance throws NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // sessionManager is assigned before connectionMonitor, so if the first provider throws,
    // neither field is set, and if the second throws, only sessionManager is.
    instance.sessionManager = networkProvider.get();
    instance.connectionMonitor = repositoryProvider.get();
  }
}
