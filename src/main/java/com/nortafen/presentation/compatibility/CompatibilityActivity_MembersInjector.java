package com.nortafen.presentation.compatibility;

import com.nortafen.apiandroidclient.model.DeviceInfo;

public final class CompatibilityActivity_MembersInjector implements a.a_2<CompatibilityActivity> {
    private final javax.a.a_2<CompatibilityChecklistFragment> checklistFragmentProvider;
    private final javax.a.a_2<DeviceInfo> deviceInfoProvider;

    public CompatibilityActivity_MembersInjector(
            javax.a.a_2<CompatibilityChecklistFragment> checklistFragmentProvider, javax.a.a_2<DeviceInfo> deviceInfoProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider fails only
        // at injection.
        assert checklistFragmentProvider != null;
        this.checklistFragmentProvider = checklistFragmentProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static a.a_2<CompatibilityActivity> create(
            javax.a.a_2<CompatibilityChecklistFragment> checklistFragmentProvider, javax.a.a_2<DeviceInfo> deviceInfoProvider) {
        return new CompatibilityActivity_MembersInjector(checklistFragmentProvider, deviceInfoProvider);
    }

    @Override
    public void a(CompatibilityActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.checklistFragment = checklistFragmentProvider.b();
        instance.deviceInfo = deviceInfoProvider.b();
    }

}
