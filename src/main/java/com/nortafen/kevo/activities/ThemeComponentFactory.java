/*
 * Supplies two transition animation sets, one per slot named light and dark.
 */
package com.nortafen.kevo.activities;

public interface ThemeComponentFactory {

    TransitionAnimation getLightFactory();

    TransitionAnimation getDarkFactory();
}
