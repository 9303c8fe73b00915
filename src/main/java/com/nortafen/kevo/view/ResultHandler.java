package com.nortafen.kevo.view;

/**
 * result is true past the last question and false before the first.
 */
public interface ResultHandler {
    void onResult(boolean result);
}
