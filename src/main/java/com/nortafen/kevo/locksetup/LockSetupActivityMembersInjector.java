/*
 * Dagger members injector that fills the three package-level dependencies of LockSetupActivity2
 * from providers. Providers are checked for null only when assertions are on. Each injectMembers
 * call asks every provider again, so whether instances are shared depends on each provider. A null
 * activity is rejected with NullPointerException.
 */
package com.nortafen.kevo.locksetup;

import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.lockstore.LockManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockSetupActivityMembersInjector implements MembersInjector<LockSetupActivity2> {
    private static final boolean $assertionsOff;
    private final Provider<LockManager> lockRepositoryProvider;
    private final Provider<LocalBroadcastManager> broadcastManagerProvider;
    private final Provider<DialogFactory> dialogProviderProvider;

    static {
        // Computed once when the class loads; it is true when assertions are disabled, which turns
        // the constructor's null checks off.
        $assertionsOff = !LockSetupActivityMembersInjector.class.desiredAssertionStatus();
    }

    public LockSetupActivityMembersInjector(Provider<LockManager> provider,
            Provider<LocalBroadcastManager> provider2,
            Provider<DialogFactory> provider3) {
        // The nested checks store each provider in turn and stop with an AssertionError at the
        // first null one.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        } else {
            this.lockRepositoryProvider = provider;
            if (!$assertionsOff && provider2 == null) {
                throw new AssertionError();
            } else {
                this.broadcastManagerProvider = provider2;
                if ($assertionsOff || provider3 != null) {
                    this.dialogProviderProvider = provider3;
                } else {
                    throw new AssertionError();
                }
            }
        }
    }

    public static MembersInjector<LockSetupActivity2> create(Provider<LockManager> provider,
            Provider<LocalBroadcastManager> provider2,
            Provider<DialogFactory> provider3) {
        return new LockSetupActivityMembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(LockSetupActivity2 lockSetupActivity) {
        if (lockSetupActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Writes the package-private fields directly, which only works because this class is
            // in the same package.
            lockSetupActivity.lockRepository = lockRepositoryProvider.get();
            lockSetupActivity.broadcastManager = broadcastManagerProvider.get();
            lockSetupActivity.dialogProvider = dialogProviderProvider.get();
        }
    }
}
