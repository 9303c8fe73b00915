/*
 * Collects the AccountListener that WelcomeComponent needs: withModule forwards to setDependency,
 * which rejects null with checkNotNull, and build throws IllegalStateException naming
 * AccountListener if nothing was set.
 */
package com.nortafen.kevo.util;

final class WelcomeComponentBuilder implements com.nortafen.kevo.activities.WelcomeComponentBuilder {
    final AppComponent appComponent;

    AccountListener dependency;

    WelcomeComponentBuilder(final AppComponent component) {
        this.appComponent = component;
    }

    @Override
    public com.nortafen.kevo.activities.WelcomeActivityMembersInjector build() {
        if (dependency == null) {
            throw new IllegalStateException(AccountListener.class.getCanonicalName() + " must be set");
        }
        // Each build call makes a new component that shares the same bound listener.
        return new WelcomeComponent(appComponent, this);
    }

    @Override
    public com.nortafen.kevo.activities.WelcomeComponentBuilder withModule(
            AccountListener dependency) {
        return setDependency(dependency);
    }

    public WelcomeComponentBuilder setDependency(AccountListener dependency) {
        this.dependency = dagger.internal.Preconditions.checkNotNull(dependency);
        return this;
    }
}
