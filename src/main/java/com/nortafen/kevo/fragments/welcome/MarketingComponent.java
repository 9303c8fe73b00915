/*
 * Hands out a MarketingActivityInjector and accepts a WelcomeFragmentFactory through a chainable
 * setter.
 */
package com.nortafen.kevo.fragments.welcome;

public interface MarketingComponent {
    MarketingActivityInjector getInjector();

    MarketingComponent setFragmentFactory(WelcomeFragmentFactory factory);
}
