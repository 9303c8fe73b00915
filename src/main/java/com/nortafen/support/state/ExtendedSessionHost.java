package com.nortafen.support.state;

/**
 * Callbacks available to the handlers of ExtendedSessionImpl.
 */
public interface ExtendedSessionHost {

    void onRangeHandled(ExtendedSessionControl control);

    void onConnected(ExtendedSessionControl control);

    void onDataReceived(ExtendedSessionControl control);

    void handleCode(ExtendedSessionControl control, int position);
}
