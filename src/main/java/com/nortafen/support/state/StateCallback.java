package com.nortafen.support.state;

/**
 * The steps a protocol handler reports back to the StateMachine. Each call moves the machine on
 * from its current state.
 */
public interface StateCallback {
    /**
     * Ends the exchange; the machine returns to its initial state.
     */
    void finish();

    void waitForData();

    void sendPending();

    void acknowledge();

    void disconnect();

    void nextChunk();

    void complete();

    void processing();

    void needsResponse();

    void responseReady();

    void closeState();

    void flushState();

    void failState();
}
