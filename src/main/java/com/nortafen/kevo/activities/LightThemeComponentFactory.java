/*
 * Hands out the light-theme animation sets: the standard set for the light slot and the alternate
 * set for the dark slot.
 */
package com.nortafen.kevo.activities;

public class LightThemeComponentFactory implements ThemeComponentFactory {
    @Override
    public TransitionAnimation getLightFactory() {
        return new LightThemeResourceIds(this);
    }

    @Override
    public TransitionAnimation getDarkFactory() {
        return new LightThemeResourceIdsAlt(this);
    }
}
