/*
 * Supplies a new SendEkeyIntentFactoryImpl each time provideFactory is called.
 */
package com.nortafen.kevo.fragments.lockdetail.injection;

public class SendEkeyIntentFactoryModule {
    public SendEkeyIntentFactory provideFactory() {
        return new SendEkeyIntentFactoryImpl();
    }
}
