package com.nortafen.kevo.activities;

/**
 * Injects dependencies into activities
 */

public interface ActivityInjector {

    /**
     * Fills the injected fields of the given activity.
     */
    void inject(MainActivity target);

}
