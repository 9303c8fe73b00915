/*
 * Gives the light-theme slide-in and slide-out animation resource ids for the standard transition.
 * Each call returns the same constant pair.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.R;

class LightThemeResourceIds implements TransitionAnimation {
    final LightThemeComponentFactory owner;

    LightThemeResourceIds(LightThemeComponentFactory owner) {
        this.owner = owner;
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_renew_light;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.slide_out_renew_light;
    }
}
