package com.nortafen.kevo.integrations;

/**
 * Handle results of a node count from a connected Android wearable.
 */
public interface CountListener {
    /**
     * Receives the size of the connected node list; 0 means the list was empty.
     */
    public void onNodeCount(int count);
}
