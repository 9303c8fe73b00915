/*
 * Dagger component that injects LockDetailActivity: the constructor builds a SendEkeyIntentFactory
 * provider from the builder's module and wraps it in a members injector, and inject applies that
 * injector to each activity passed in.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.fragments.lockdetail.injection.LockDetailInjector;
import com.nortafen.kevo.fragments.lockdetail.injection.SendEkeyIntentFactory;
import com.nortafen.kevo.fragments.lockdetail.injection.SendEkeyIntentFactoryProvider;
import com.nortafen.kevo.lockdetail.LockDetailActivity;
import com.nortafen.kevo.lockdetail.LockDetailMembersInjector;

final class LockDetailComponent implements LockDetailInjector {
    private javax.inject.Provider<SendEkeyIntentFactory> presenterProvider;
    private dagger.MembersInjector<LockDetailActivity> lockDetailInjector;

    private static final boolean assertionsOff;

    static {
        // Comes from AppComponent's assertion status; when assertions are off, the null-builder
        // check is skipped and a null builder fails in initialize instead.
        assertionsOff = !AppComponent.class.desiredAssertionStatus();
    }

    final AppComponent appComponent;

    LockDetailComponent(final AppComponent component, LockDetailComponentBuilder builder) {

        this.appComponent = component;
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    private void initialize(LockDetailComponentBuilder builder) {

        this.presenterProvider = SendEkeyIntentFactoryProvider.create(
                builder.factoryModule);

        this.lockDetailInjector =
                LockDetailMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(LockDetailActivity instance) {
        lockDetailInjector.injectMembers(instance);
    }
}
