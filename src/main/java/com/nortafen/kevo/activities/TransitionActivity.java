/*
 * Activity that plays theme-dependent enter and exit animations around activity starts. Starting
 * another activity plays the dark variant of the chosen factory right away and remembers that
 * factory. When this activity starts again while isLaunching is still true, the light variant of
 * the same factory plays, and the remembered factory is then cleared.
 */
package com.nortafen.kevo.activities;

import android.content.Intent;

public class TransitionActivity extends StartTrackingActivity {

    private volatile ThemeComponentFactory transition = null;
    private volatile ThemeComponentFactory pendingTransition = null;

    private void playTransition(ThemeComponentFactory factory, boolean dark) {

        // A null factory plays nothing and leaves the default animation in place.
        if (factory != null) {
            TransitionAnimation local;
            if (dark)
                local = factory.getDarkFactory();
            else
                local = factory.getLightFactory();

            overridePendingTransition(local.getEnterAnimation(), local.getExitAnimation());
        }

    }

    public void startActivityWithTransition(Intent intent, ThemeComponentFactory newTransition) {
        super.startActivity(intent);
        transition = newTransition;
        playTransition(transition, true);
    }

    public void setPendingTransition(ThemeComponentFactory factory) {
        pendingTransition = factory;
    }

    @Override
    public void onStart() {

        super.onStart();

        if (isLaunching() && transition != null)
            playTransition(transition, false);

        transition = null;

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The pending factory is reused for every plain startActivity until setPendingTransition
        // replaces it; it is not cleared here.
        transition = pendingTransition;
        playTransition(transition, true);
    }
}
