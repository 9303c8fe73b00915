/*
 * Mapping step of CompatibilityPresenter's subscription: each emitted DeviceStatus is paired with
 * the presenter's Bluetooth checker into a DeviceCapabilities, and apply casts its raw Object
 * argument back.
 */
package com.nortafen.presentation;

final class MapToCapabilities<T, R> implements io.reactivex.functions.Function {
    final CompatibilityPresenter this$0;

    public final DeviceCapabilities toCapabilities(DeviceStatus it) {
        return new DeviceCapabilities(it, CompatibilityPresenter.getBleDevice$p(this.this$0));
    }

    @Override
    public Object apply(Object status) {
        return toCapabilities((DeviceStatus) status);
    }

    MapToCapabilities(CompatibilityPresenter presenter) {
        super();
        this.this$0 = presenter;
    }
}
