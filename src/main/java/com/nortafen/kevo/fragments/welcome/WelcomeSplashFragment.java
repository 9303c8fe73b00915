/*
 * Splash fragment that takes its layout id from saved state or arguments and falls back to
 * welcome_splash. It connects whichever of the skip, buy and installation-assistant buttons that
 * layout contains to one shared WelcomeClickListener. The bundle used to choose the layout is kept
 * and copied back into the outgoing state, so the same layout is chosen again after recreation.
 */
package com.nortafen.kevo.fragments.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;

public class WelcomeSplashFragment extends ActionFragment {

    // saved state if there is one, else the fragment's arguments
    private Bundle savedState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The saved-state bundle takes priority over getArguments(). An empty Bundle covers the case where
        // both are null, so getInt falls back to welcome_splash.
        if (savedInstanceState != null) {
            savedState = savedInstanceState;
        } else {
            savedState = this.getArguments();
        }

        if(savedState == null) {
            savedState = new Bundle();
        }

        View root = inflater.inflate(savedState.getInt("com.nortafen.kevo.WelcomeSplashFragment.LAYOUT_ID", R.layout.welcome_splash), container, false);

        WelcomeClickListener listener = new WelcomeClickListener(this);
        // Each button is optional because the layout id can vary, and findViewById returns null
        // for an id the inflated layout lacks.
        Button sky = (Button) root.findViewById(R.id.installationAssistantButton);
        if (sky != null){
            sky.setOnClickListener(listener);
        }
        Button skip = (Button) root.findViewById(R.id.skipButton);
        if (skip != null ) {
            skip.setOnClickListener(listener);
        }
        Button buy = (Button) root.findViewById(R.id.buyNowButton);
        if(buy != null){
            buy.setOnClickListener(listener);
        }

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // savedState is null if onCreateView never ran, and in that case nothing extra is saved.
        if(savedState != null) {
            outState.putAll(savedState);
        }
    }
}
