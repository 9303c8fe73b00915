/*
 * Declares injection of dependencies into a BaseLockListFragment.
 */
package com.nortafen.kevo.locklist;

public interface LockListFragmentInjector {
    void inject(BaseLockListFragment fragment);
}
