/*
 * Holds the BackoffTimer that threw it and always reports the same fixed message.
 */
package com.nortafen.apiandroidclient;

public class BackoffException extends Exception {
    final BackoffTimer timer;

    public BackoffException(BackoffTimer caller) {
        this.timer = caller;
    }

    @Override
    public String getMessage() {
        return "The back off time delay is negative and invalid.";
    }
}
