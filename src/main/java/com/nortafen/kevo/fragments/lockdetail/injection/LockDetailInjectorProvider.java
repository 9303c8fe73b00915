/*
 * Supplies a LockDetailInjector through a single no-argument get() call.
 */
package com.nortafen.kevo.fragments.lockdetail.injection;

public interface LockDetailInjectorProvider {
    LockDetailInjector get();
}
