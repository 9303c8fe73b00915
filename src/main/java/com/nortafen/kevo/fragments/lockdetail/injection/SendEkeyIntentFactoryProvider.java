/*
 * Wraps SendEkeyIntentFactoryModule as a Dagger factory. The static create method builds the
 * wrapper, and each get call asks the module for a factory and rejects a null result with an
 * exception.
 */
package com.nortafen.kevo.fragments.lockdetail.injection;

public final class SendEkeyIntentFactoryProvider implements dagger.internal.Factory {
    private final SendEkeyIntentFactoryModule factoryModule;

    public SendEkeyIntentFactoryProvider(SendEkeyIntentFactoryModule factoryModule){
        // The assert runs only when assertions are enabled, so otherwise a null module shows up
        // later as a NullPointerException inside get.
        assert factoryModule != null;
        this.factoryModule = factoryModule;
    }

    public static dagger.internal.Factory<SendEkeyIntentFactory> create(SendEkeyIntentFactoryModule factoryModule){
        return new SendEkeyIntentFactoryProvider(factoryModule);
    }

    public SendEkeyIntentFactory get() {
        return dagger.internal.Preconditions.checkNotNull(factoryModule.provideFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
