/*
 * Contract for injecting dependencies into a SplashActivity.
 */
package com.nortafen.kevo.activities;

public interface SplashActivityInjector {
  void injectSplash(SplashActivity splash);
}
