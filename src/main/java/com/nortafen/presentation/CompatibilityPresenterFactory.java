/*
 * Dependency injection factory for CompatibilityPresenter. It holds one provider per constructor
 * argument, and each get or build call asks every provider for a value and builds a new presenter.
 * create wraps the three providers in a new factory.
 */
package com.nortafen.presentation;

import com.nortafen.support.bluetooth.availability.AvailabilityChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompatibilityPresenterFactory implements Factory {
    private final Provider<DeviceStatusService> deviceInfoServiceProvider;
    private final Provider<AvailabilityChecker> bleDeviceProvider;
    private final Provider<CompatibilityRouter> routerProvider;

    public CompatibilityPresenterFactory(Provider<DeviceStatusService> deviceInfoServiceProvider,
            Provider<AvailabilityChecker> bleDeviceProvider, Provider<CompatibilityRouter> routerProvider) {
        super();
        // These checks run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later in build.
        assert deviceInfoServiceProvider != null;
        this.deviceInfoServiceProvider = deviceInfoServiceProvider;
        assert bleDeviceProvider != null;
        this.bleDeviceProvider = bleDeviceProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
    }

    public CompatibilityPresenter build() {
        return new CompatibilityPresenter(this.deviceInfoServiceProvider.get(), this.bleDeviceProvider.get(), this.routerProvider.get());
    }

    @Override
    public Object get() {
        return build();
    }

    public static Factory<CompatibilityPresenter> create(Provider<DeviceStatusService> deviceInfoServiceProvider,
            Provider<AvailabilityChecker> bleDeviceProvider, Provider<CompatibilityRouter> routerProvider) {
        return new CompatibilityPresenterFactory(deviceInfoServiceProvider, bleDeviceProvider, routerProvider);
    }
}
