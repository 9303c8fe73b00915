package com.nortafen.presentation.dialog;

/**
 * Notified when the progress dialog has been dismissed.
 */
public interface DismissCallback {
    /**
     * Called on every dismissal of the progress dialog, not only when the user cancels it.
     */
    void onDismissed();
}
