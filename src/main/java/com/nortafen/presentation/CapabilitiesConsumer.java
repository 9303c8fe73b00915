/*
 * Receives the DeviceCapabilities from CompatibilityPresenter's subscription and makes one router
 * call per value, chosen by state: server error, Bluetooth warning, partial or complete.
 */
package com.nortafen.presentation;

final class CapabilitiesConsumer<T> implements io.reactivex.functions.Consumer<DeviceCapabilities> {
    final CompatibilityPresenter this$0;

    @Override
    public final void accept(DeviceCapabilities deviceCapabilities) {
        // The state is computed here, on delivery, so Bluetooth availability is read at this
        // moment.
        CompatibilityState state = deviceCapabilities.getState();
        switch (state) {
            case UNKNOWN_SERVER:
                CompatibilityPresenter.getRouter$p(this.this$0).showServerError();
                break;
            case UNKNOWN_BLUETOOTH:
                CompatibilityPresenter.getRouter$p(this.this$0).showBluetoothWarning();
                break;
            case PARTIAL:
                CompatibilityPresenter.getRouter$p(this.this$0).onPartial();
                break;
            case COMPLETE:
                CompatibilityPresenter.getRouter$p(this.this$0).onComplete();
                break;
            default:
                break;
        }

    }

    CapabilitiesConsumer(CompatibilityPresenter presenter) {
        super();
        this.this$0 = presenter;
    }
}
