/*
 * Callbacks that a session uses to reach its host; each takes the DeviceController it concerns. In
 * the shown code, ActiveSessionState calls createStream on entry and attachStream on exit. Its
 * start, cancel, complete and abort handlers call closeSession, stopSession, flushSession and
 * openSession in turn.
 */
package com.nortafen.support.state;

public interface SessionHost2 {

    /**
     * Called from ActiveSessionState.enter with that state's timeout. The returned stream is used
     * for data and range calls until exit passes it to attachStream.
     */
    Stream createStream(DeviceController session, long defaultResponseTimeout);

    /**
     * Called from ActiveSessionState.start before it switches to IdleState, so it comes before
     * attachStream for the same stream.
     */
    void closeSession(DeviceController session);
    void applyToken(DeviceController session, PlaybackView view);
    /**
     * Receives the stream that createStream returned, when ActiveSessionState is left by any
     * transition.
     */
    void attachStream(DeviceController session, Stream stream);
    /**
     * Called on SessionController.finish in ActiveSessionState, and as onCancelled in the other states, before returning to IdleState.
     */
    void stopSession(DeviceController session);
    /**
     * Called from ActiveSessionState.abort, reached through SessionController.abort; no state
     * change follows.
     */
    void openSession(DeviceController session);
    PlaybackView issueToken(DeviceController session, long timestamp);
    void applyStatus(DeviceController session, TrackView status);
    void attachSession(DeviceController session);
    void detachSession(DeviceController session);
    /**
     * Called from ActiveSessionState.complete, reached through SessionController.flush; the
     * session stays in the same state.
     */
    void flushSession(DeviceController session);

    SessionControl readConfig(DeviceController session);
    void resetNonce(DeviceController session, int percentage);
    void setRange(DeviceController session, int start, int end);

    void setQuota(DeviceController session, int remaining);
    void pauseSession(DeviceController session);


    void setPriority(DeviceController session, int priority);
    void applyConfig(DeviceController session, SessionControl config);
    TrackView readStatus(DeviceController session);
    PlayerView readResponse(DeviceController session);
    void applyResponse(DeviceController session, PlayerView response);
    void sendRequest(DeviceController session, ExtendedSessionControl request);
    ExtendedSessionControl readRequest(DeviceController session);

    void clearLevel(DeviceController session, int channel);
    void clearRange(DeviceController session, int start, int end);
    void resumeSession(DeviceController session);


    void setDelay(DeviceController session, int minDelay);
    void setLimit(DeviceController session, int limitMax);

    void resetSession(DeviceController session);
    void retrySession(DeviceController session);
    void failSession(DeviceController session);
}
