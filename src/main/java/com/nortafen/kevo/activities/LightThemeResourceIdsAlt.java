/*
 * Gives the light-theme enter and exit animation resource ids that the light factory's dark slot
 * hands out. Each call returns the same constant pair.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.R;

class LightThemeResourceIdsAlt implements TransitionAnimation {
    final LightThemeComponentFactory owner;

    LightThemeResourceIdsAlt(LightThemeComponentFactory owner) {
        this.owner = owner;
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_revoke_light;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.slide_out_revoke_light;
    }
}
