/*
 * Builder contract that takes an Activity and a FragmentManager, then builds a
 * SplashActivityInjector.
 */
package com.nortafen.kevo.activities;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public interface SplashComponentBuilder {
  SplashComponentBuilder setActivity(Activity module);
  SplashComponentBuilder setFragmentManager(FragmentManager module);
  SplashActivityInjector build();
}
