/*
 * Runs the compatibility check. subscribe asks for the device status once, pairs it with the
 * Bluetooth checker into a DeviceCapabilities, and hands it to a consumer that routes to the
 * matching screen; unsubscribe disposes the stored subscription. The static accessors let the
 * mapping and consumer classes read the private checker and router.
 */
package com.nortafen.presentation;

import com.nortafen.support.bluetooth.availability.AvailabilityChecker;

public final class CompatibilityPresenter {
    private io.reactivex.disposables.Disposable subscription;
    private final DeviceStatusService deviceInfoService;
    private final AvailabilityChecker bleDevice;
    private final CompatibilityRouter router;

    public final void subscribe() {
        subscription = deviceInfoService.getDeviceStatus()
                .map(new MapToCapabilities(this))
                .subscribe(new CapabilitiesConsumer(this));
    }

    public final void unsubscribe() {
        // Does nothing if subscribe was never called.
        io.reactivex.disposables.Disposable currentSubscription = subscription;
        if (currentSubscription != null) {
            currentSubscription.dispose();
        }
    }

    public static final AvailabilityChecker getBleDevice$p(CompatibilityPresenter $this) {
        return $this.bleDevice;
    }

    public static final CompatibilityRouter getRouter$p(CompatibilityPresenter $this) {
        return $this.router;
    }

    public CompatibilityPresenter(DeviceStatusService deviceInfoService, AvailabilityChecker bleDevice, CompatibilityRouter router) {
        super();
        this.deviceInfoService = deviceInfoService;
        this.bleDevice = bleDevice;
        this.router = router;
    }
}
