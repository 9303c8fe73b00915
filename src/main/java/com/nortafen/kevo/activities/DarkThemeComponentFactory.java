/*
 * Hands out the dark-theme animation sets: the standard set for the light slot and the alternate
 * set for the dark slot.
 */
package com.nortafen.kevo.activities;

public class DarkThemeComponentFactory implements ThemeComponentFactory {
    @Override
    public TransitionAnimation getLightFactory() {
        return new DarkThemeResourceIds(this);
    }

    @Override
    public TransitionAnimation getDarkFactory() {
        return new DarkThemeResourceIdsAlt(this);
    }
}
