/*
 * Declares the one hook that injects dependencies into a LockDetailActivity instance.
 */
package com.nortafen.kevo.fragments.lockdetail.injection;

import com.nortafen.kevo.lockdetail.LockDetailActivity;

public interface LockDetailInjector {
    void inject(LockDetailActivity lockDetailActivity);
}
