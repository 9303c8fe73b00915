/*
 * Decides when to show the rate-app prompt from stored preferences and records the user's answer.
 * A listener passed to setListener is checked at once. Dialog results either disable the prompt or
 * postpone it.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.util.AppPreferences;

public class PromptController {

    private static final String TAG = PromptController.class.getSimpleName();

    private final AppPreferences preferences;
    private PromptCallback listener;

    public PromptController(AppPreferences preferences) {
        this.preferences = preferences;
    }

    private boolean shouldPrompt() {
        // All three must hold: more than 4 successful locks (so 5 or more), prompting still
        // enabled, and the stored next time already passed.
        return preferences.getSuccessfulLocks() > 4
                && preferences.isRateAppDialogEnabled()
                && System.currentTimeMillis() > preferences.getNextTimeToPresent();
    }

    public void reset() {
        listener = null;
    }

    /**
     * Button -1 disables the prompt, 0 postpones it, and 1 disables it and notifies the listener;
     * any other value changes nothing.
     */
    public void onDialogResult(int button) {

        switch (button) {
            case -1:
                preferences.disableRateAppDialog();
                break;
            case 0:
                // 432000000 ms is 5 × 86,400,000 ms per day.
                long currentTimeInMillis = System.currentTimeMillis();
                // 5 days from now
                preferences.setNextTimeToPresent(currentTimeInMillis + 432000000L);
                break;
            case 1:
                preferences.disableRateAppDialog();
                // Reads the listener stored by setListener, so one must be set and not since
                // cleared by reset.
                listener.onDecline();
                break;
            default:
                break;
        }
    }

    public void setListener(PromptCallback listener) {
        this.listener = listener;
        promptIfNeeded(listener);
    }

    public void promptIfNeeded(PromptCallback listener) {

        if (shouldPrompt())
            listener.onAccept();
    }

}
