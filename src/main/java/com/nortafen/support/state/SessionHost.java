package com.nortafen.support.state;

/**
 * States call back through this, passing the SessionImpl itself as control.
 */
public interface SessionHost {
    void onRangeHandled(SessionControl control);
    void onConnected(SessionControl control);
    void onDataReceived(SessionControl control);

    void handleRange(SessionControl control, int position, int state);
    void handleSpan(SessionControl control, int offset, int state);
}
