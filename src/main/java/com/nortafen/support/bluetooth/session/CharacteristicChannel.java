/*
 * Per-device channel operations: receiving status, chunks and commands, polling, connecting and
 * processing its queue.
 */
package com.nortafen.support.bluetooth.session;

public interface CharacteristicChannel {


    void receiveStatus(byte[] data);
    void receiveChunk(byte[] data);
    byte[] getReceived();

    void pollStatus();
    void requestCounter();
    void receiveCommand(byte[] data);

    void connect();
    void disconnect();

    void processQueue();
}
