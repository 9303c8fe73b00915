/*
 * Control interface that ExtendedSessionImpl implements by forwarding calls to its current
 * StateHandler.
 */
package com.nortafen.support.state;

public interface ExtendedSessionControl {

    void start();

    void confirm();

    void decline();

    void finish();

    void onData(int position);
    void onRange(int position, int trackNumber);
    void onCode(int volume);
    void onSpan(int volume, int ramp);

    void setListener(DeviceController behavior);
}
