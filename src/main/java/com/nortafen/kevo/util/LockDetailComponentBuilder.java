/*
 * Creates LockDetailComponent instances for AppComponent; get fills in a default
 * SendEkeyIntentFactoryModule the first time if none was set, then returns a new component on
 * every call, each sharing that module.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.fragments.lockdetail.injection.LockDetailInjector;
import com.nortafen.kevo.fragments.lockdetail.injection.LockDetailInjectorProvider;
import com.nortafen.kevo.fragments.lockdetail.injection.SendEkeyIntentFactoryModule;

final class LockDetailComponentBuilder implements LockDetailInjectorProvider {

    final AppComponent appComponent;
    SendEkeyIntentFactoryModule factoryModule;

    LockDetailComponentBuilder(final AppComponent component) {
        this.appComponent = component;
    }

    @Override
    public LockDetailInjector get() {
        if (factoryModule == null) {
            factoryModule = new SendEkeyIntentFactoryModule();
        }
        return new LockDetailComponent(appComponent, this);
    }
}
