/*
 * Abstracts creating an ActionFragment through a no-argument call.
 */
package com.nortafen.kevo.fragments.welcome;

import com.nortafen.kevo.fragments.ActionFragment;

public interface WelcomeFragmentFactory {
    ActionFragment create();
}
