/*
 * Picks the title and subtitle string resources for a splash slide from its layout id and passes
 * them to the slide through SplashView.setTitles. A layout outside the five listed ones leaves the
 * slide's text unchanged.
 */
package com.nortafen.kevo;

class SplashTextBinder {

  public void bindSlideText(SplashView slide) {
    int title;
    int subtitle;

    // Each layout maps to one fixed title and subtitle pair. The default branch returns before
    // setTitles, so an unmatched id makes no call.
    switch (slide.getLayoutId()) {
      case R.layout.fragment_lock_unlock_lock:
        title = R.string.whats_next_lock_remotely_title;
        subtitle = R.string.whats_next_lock_remotely_subtitle;
        break;
      case R.layout.fragment_lock_unlock_access:
        title = R.string.whats_next_unlock_multiple_title;
        subtitle = R.string.whats_next_unlock_multiple_subtitle;
        break;
      case R.layout.fragment_lock_unlock_multiple:
        title = R.string.whats_next_home_screen_title;
        subtitle = R.string.whats_next_home_screen_subtitle;
        break;
      case R.layout.fragment_lock_unlock_basics:
        title = R.string.whats_next_activity_feed_title;
        subtitle = R.string.whats_next_activity_feed_subtitle;
        break;
      case R.layout.fragment_lock_unlock_invite:
        title = R.string.whats_next_send_ekeys_title;
        subtitle = R.string.whats_next_send_ekeys_subtitle;
        break;
      default:
        return;
    }

    slide.setTitles(title, subtitle);
  }
}
