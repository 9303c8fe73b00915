/*
 * Supplies the pair of animation resource ids that get passed to overridePendingTransition.
 */
package com.nortafen.kevo.activities;

public interface TransitionAnimation {

    int getEnterAnimation();

    int getExitAnimation();

}
