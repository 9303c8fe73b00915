/*
 * Returns a new WelcomeSplashFragment on each call, with no arguments, so the fragment uses its
 * default layout.
 */
package com.nortafen.kevo.fragments.welcome;

import com.nortafen.kevo.fragments.ActionFragment;

public final class WelcomeFragmentFactoryImpl implements WelcomeFragmentFactory {
    @Override
    public ActionFragment create() {
        return new WelcomeSplashFragment();
    }
}
