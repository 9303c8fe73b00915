package com.nortafen.kevo.activities;

import com.nortafen.kevo.locklist.BaseLockListFragment;

/**
 * Injector component for the Main Activity.
 */

public interface ActivityComponent {

    /**
     * Gives the injector that fills MainActivity's fields.
     */
    ActivityInjector injector();

    ActivityComponent withFragment(BaseLockListFragment fragment);


}
