/*
 * Lets SplashTextBinder read a slide's layout id and set its title and subtitle resources.
 */
package com.nortafen.kevo;

interface SplashView {
  int getLayoutId();

  void setTitles(int title, int subtitle);
}
