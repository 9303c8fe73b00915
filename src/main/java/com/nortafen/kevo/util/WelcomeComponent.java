/*
 * Injects WelcomeActivity with a logout helper built from the app context and an account refresher
 * built around the AccountListener bound in WelcomeComponentBuilder; initialize wires these
 * providers once per component, and inject applies them to each activity given.
 */
package com.nortafen.kevo.util;

final class WelcomeComponent implements com.nortafen.kevo.activities.WelcomeActivityMembersInjector {
    private javax.inject.Provider<com.nortafen.kevo.network.LogoutHelper> logoutHelperProvider;

    private javax.inject.Provider<AccountListener> accountListenerProvider;

    private javax.inject.Provider<AccountRefresher> accountRefresherProvider;

    private dagger.MembersInjector<com.nortafen.kevo.activities.WelcomeActivity> welcomeInjector;

    private static final boolean assertionsOff;

    static {
        // AppComponent's assertion status decides whether a null builder is caught in the
        // constructor or fails later in initialize.
        assertionsOff = !AppComponent.class.desiredAssertionStatus();
    }

    final AppComponent appComponent;

    WelcomeComponent(final AppComponent component, WelcomeComponentBuilder builder) {
        this.appComponent = component;
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    private void initialize(WelcomeComponentBuilder builder) {
        // SingleCheck keeps the first helper it gets; unlike DoubleCheck it does not synchronize,
        // so it suits single-thread use.
        this.logoutHelperProvider = dagger.internal.SingleCheck.provider(
                com.nortafen.kevo.network.LogoutHelper_Factory.create(
                        appComponent.contextProvider));

        // The refresher is not wrapped in a caching check and is given the exact listener bound on
        // the builder.
        this.accountListenerProvider = dagger.internal.InstanceFactory.create(builder.dependency);

        this.accountRefresherProvider =
                AccountRefresherFactory.create(accountListenerProvider);

        this.welcomeInjector = com.nortafen.kevo.activities.WelcomeActivityInjectorFactory.create(
                logoutHelperProvider,
                accountRefresherProvider);
    }

    @Override
    public void inject(com.nortafen.kevo.activities.WelcomeActivity instance) {
        welcomeInjector.injectMembers(instance);
    }
}
