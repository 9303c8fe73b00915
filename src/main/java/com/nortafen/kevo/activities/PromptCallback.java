/*
 * Pair of callbacks through which a prompt controller reports to its listener.
 */
package com.nortafen.kevo.activities;

public interface PromptCallback {

    void onAccept();

    void onDecline();
}
