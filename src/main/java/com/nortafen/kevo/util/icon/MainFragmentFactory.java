/*
 * Supplies the welcome flow's fragment: each create call builds a new WelcomeSplashFragment and
 * returns it typed as an ActionFragment.
 */
package com.nortafen.kevo.util.icon;

import com.nortafen.kevo.WelcomeSplashFragment;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.fragments.welcome.WelcomeFragmentFactory;

public final class MainFragmentFactory implements WelcomeFragmentFactory {
    @Override
    public ActionFragment create() {
        return (ActionFragment) new WelcomeSplashFragment();
    }
}
