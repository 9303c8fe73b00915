package com.nortafen.support.state;

/**
 * Command and event interface that SessionImpl implements by forwarding each call to its current
 * SessionState2.
 */
public interface SessionControl {
    void onData(int deviceValue);
    void onCode(int deviceValue);
    void onRange(int position, int trackNumber);
    void onSpan(int position, int trackNumber);

    void start();
    void confirm();
    void decline();

    void setListener(DeviceController behavior);
}
