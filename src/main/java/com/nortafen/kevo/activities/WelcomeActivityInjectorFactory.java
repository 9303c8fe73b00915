package com.nortafen.kevo.activities;

import com.nortafen.kevo.network.LogoutHelper;
import com.nortafen.kevo.util.AccountRefresher;

public final class WelcomeActivityInjectorFactory implements a.a_2<WelcomeActivity> {
    private final javax.a.a_2<LogoutHelper> userServiceProvider;
    private final javax.a.a_2<AccountRefresher> preferencesProvider;

    public WelcomeActivityInjectorFactory(javax.a.a_2<LogoutHelper> userServiceProvider,
                                          javax.a.a_2<AccountRefresher> preferencesProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider is stored
        // and fails at injection.
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static a.a_2<WelcomeActivity> create(
            javax.a.a_2<LogoutHelper> userServiceProvider,
            javax.a.a_2<AccountRefresher> preferencesProvider) {
        return new WelcomeActivityInjectorFactory(userServiceProvider, preferencesProvider);
    }

    @Override
    public void a(WelcomeActivity instance) {
        // Fails fast on null with a message. userServiceProvider fills networkService with a
        // LogoutHelper, and preferencesProvider fills devicePresenter with an AccountRefresher.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.networkService = userServiceProvider.b();
            instance.devicePresenter = preferencesProvider.b();
        }
    }
}
