package com.nortafen.support.state;

/**
 * Callbacks invoked by the SessionImpl states, each passed the session control so the host can
 * drive it in return.
 */
public interface SessionHost {
    void computeMac(SessionControl control);
    void verifyAuth(SessionControl control);
    void checkResult(SessionControl control);

    void generateChallenge(SessionControl control, int position, int state);
    void updateResponse(SessionControl control, int offset, int state);
}
