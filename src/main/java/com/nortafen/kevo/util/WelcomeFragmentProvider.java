/*
 * Dagger factory that builds a new MarketingComponentBuilder around the AppComponent on each
 * get(). AppComponent exposes it through getMarketingComponent.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.fragments.welcome.MarketingComponent;

import dagger.internal.Factory;

class WelcomeFragmentProvider implements Factory<MarketingComponent> {

    final AppComponent appComponent;

    WelcomeFragmentProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public MarketingComponent get() {
        return new MarketingComponentBuilder(this.appComponent);
    }
}
