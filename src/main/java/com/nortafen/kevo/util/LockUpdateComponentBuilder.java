/*
 * Collects the lock id and state listener that LockUpdateComponent needs; the interface methods
 * withLockId and withListener forward to setAddress and setDevice, and build checks that both were
 * set before creating the component.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.lockupdate.LockUpdateInjector;
import com.nortafen.kevo.lockupdate.LockUpdateInjectorBuilder;

final class LockUpdateComponentBuilder implements LockUpdateInjectorBuilder {
    final AppComponent appComponent;

    String address;

    LockStateListener device;

    LockUpdateComponentBuilder(final AppComponent component) {
        this.appComponent = component;
    }

    @Override
    public LockUpdateInjector build() {
        // Missing values fail here with an IllegalStateException naming the type, and the listener
        // is checked before the id.
        if (device == null) {
            throw new IllegalStateException(LockStateListener.class.getCanonicalName() + " must be set");
        }
        if (address == null) {
            throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
        }
        return new LockUpdateComponent(appComponent, this);
    }

    @Override
    public LockUpdateInjectorBuilder withListener(
            LockStateListener listener) {
        return setDevice(listener);
    }

    @Override
    public LockUpdateInjectorBuilder withLockId(String lockId) {
        return setAddress(lockId);
    }

    public LockUpdateComponentBuilder setDevice(LockStateListener device) {
        // checkNotNull rejects null at once with a NullPointerException, so build only has to
        // catch unset fields, not null ones.
        this.device = dagger.internal.Preconditions.checkNotNull(device);
        return this;
    }

    public LockUpdateComponentBuilder setAddress(String address) {
        this.address = dagger.internal.Preconditions.checkNotNull(address);
        return this;
    }
}
