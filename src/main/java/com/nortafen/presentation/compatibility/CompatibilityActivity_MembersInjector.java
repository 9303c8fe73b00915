/*
 * Fills the activity's two package-private fields, checklistFragment and deviceInfo, from one
 * Provider each, and create is a static factory for the same injector. The null checks in the
 * constructor are Java asserts, so they run only when assertions are enabled.
 */
package com.nortafen.presentation.compatibility;

import com.nortafen.apiandroidclient.model.DeviceInfo;

public final class CompatibilityActivity_MembersInjector implements dagger.MembersInjector<CompatibilityActivity> {
    private final javax.inject.Provider<CompatibilityChecklistFragment> checklistFragmentProvider;
    private final javax.inject.Provider<DeviceInfo> deviceInfoProvider;

    public CompatibilityActivity_MembersInjector(
            javax.inject.Provider<CompatibilityChecklistFragment> checklistFragmentProvider, javax.inject.Provider<DeviceInfo> deviceInfoProvider) {
        assert checklistFragmentProvider != null;
        this.checklistFragmentProvider = checklistFragmentProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static dagger.MembersInjector<CompatibilityActivity> create(
            javax.inject.Provider<CompatibilityChecklistFragment> checklistFragmentProvider, javax.inject.Provider<DeviceInfo> deviceInfoProvider) {
        return new CompatibilityActivity_MembersInjector(checklistFragmentProvider, deviceInfoProvider);
    }

    @Override
    public void injectMembers(CompatibilityActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each provider once per injection, so injecting the same activity
        // again overwrites both fields with whatever the providers return at that time.
        instance.checklistFragment = checklistFragmentProvider.get();
        instance.deviceInfo = deviceInfoProvider.get();
    }

}
