/*
 * Dagger members injector for the welcome activity. On each injection it assigns a fresh get()
 * from each of its two providers to the activity's networkService and devicePresenter fields.
 * create is a static shortcut for the constructor.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.network.LogoutHelper;
import com.nortafen.kevo.util.AccountRefresher;

public final class WelcomeActivityInjectorFactory implements dagger.MembersInjector<WelcomeActivity> {
    private final javax.inject.Provider<LogoutHelper> userServiceProvider;
    private final javax.inject.Provider<AccountRefresher> preferencesProvider;

    public WelcomeActivityInjectorFactory(javax.inject.Provider<LogoutHelper> userServiceProvider,
                                          javax.inject.Provider<AccountRefresher> preferencesProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null provider is
        // stored.
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static dagger.MembersInjector<WelcomeActivity> create(
            javax.inject.Provider<LogoutHelper> userServiceProvider,
            javax.inject.Provider<AccountRefresher> preferencesProvider) {
        return new WelcomeActivityInjectorFactory(userServiceProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(WelcomeActivity instance) {
        // A null instance throws before any field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.networkService = userServiceProvider.get();
            instance.devicePresenter = preferencesProvider.get();
        }
    }
}
