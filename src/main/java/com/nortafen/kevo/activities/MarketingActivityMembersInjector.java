/*
 * Dagger members injector that sets MarketingActivity's fragmentFactory from a provider, taking a
 * new value from the provider on each injectMembers call; create is a static shortcut for the
 * constructor.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.fragments.welcome.WelcomeFragmentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketingActivityMembersInjector implements MembersInjector<MarketingActivity> {
  private final Provider<WelcomeFragmentFactory> fragmentProvider;

  public MarketingActivityMembersInjector(
      Provider<WelcomeFragmentFactory> fragmentProvider) {
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  public static MembersInjector<MarketingActivity> create(
      Provider<WelcomeFragmentFactory> fragmentProvider) {
    return new MarketingActivityMembersInjector(fragmentProvider);
  }

  @Override
  public void injectMembers(MarketingActivity instance) {
    // A null instance is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentFactory = fragmentProvider.get();
  }
}
