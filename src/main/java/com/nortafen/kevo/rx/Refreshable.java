package com.nortafen.kevo.rx;

/**
 * Invoked from onLoaderReset with no arguments. The stream receives nothing at that point.
 */
public interface Refreshable {
    /**
     * Called when the loader is reset.
     */
    void refresh();
}
