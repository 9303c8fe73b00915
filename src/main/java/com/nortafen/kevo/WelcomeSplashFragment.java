/*
 * A welcome splash slide that reads its layout id from the fragment arguments. Once its view
 * exists, it looks up its two text views and has SplashTextBinder fill them in.
 */
package com.nortafen.kevo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class WelcomeSplashFragment extends com.nortafen.kevo.fragments.welcome.WelcomeSplashFragment
    implements SplashView {

  private TextView titleText;
  private TextView subtitleText;

  @Override public int getLayoutId() {
    // Requires the arguments bundle to be set. If the key is absent, getInt returns 0, the binder
    // matches no case, and no titles are set.
    return getArguments().getInt("com.nortafen.kevo.WelcomeSplashFragment.LAYOUT_ID");
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    titleText = (TextView) view.findViewById(R.id.title_text);
    subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
    // Binding must follow the findViewById calls, because setTitles writes through titleText and
    // subtitleText.
    new SplashTextBinder().bindSlideText(this);
  }

  @Override public void setTitles(int title, int subtitle) {
    titleText.setText(title);
    subtitleText.setText(subtitle);
  }
}
