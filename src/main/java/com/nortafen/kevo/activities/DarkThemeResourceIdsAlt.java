/*
 * Gives the dark-theme enter and exit animation resource ids that the dark factory's dark slot
 * hands out. Each call returns the same constant pair.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.R;

class DarkThemeResourceIdsAlt implements TransitionAnimation {
    final DarkThemeComponentFactory owner;

    DarkThemeResourceIdsAlt(DarkThemeComponentFactory owner) {
        this.owner = owner;
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_revoke_dark;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.slide_in_renew_dark;
    }
}
