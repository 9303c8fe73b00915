package com.nortafen.kevo.fragments.lockdetail.injection;

public final class SendEkeyIntentFactoryProvider implements a.a.b_2 {
    private final SendEkeyIntentFactoryModule factoryModule;

    public SendEkeyIntentFactoryProvider(SendEkeyIntentFactoryModule factoryModule){
        // The assert is checked only when assertions are enabled.
        assert factoryModule != null;
        this.factoryModule = factoryModule;
    }

    public static a.a.b_2<SendEkeyIntentFactory> create(SendEkeyIntentFactoryModule factoryModule){
        return new SendEkeyIntentFactoryProvider(factoryModule);
    }

    /**
     * Each call gets a fresh factory, because provideFactory builds a new one every time.
     */
    public SendEkeyIntentFactory get() {
        return a.a.f.a(factoryModule.provideFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return get();
    }
}
