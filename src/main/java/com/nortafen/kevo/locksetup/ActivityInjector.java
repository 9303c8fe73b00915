/*
 * Declares one hook that receives a LockSetupActivity2 to inject into.
 */
package com.nortafen.kevo.locksetup;

public interface ActivityInjector {
    void inject(LockSetupActivity2 activity);
}
