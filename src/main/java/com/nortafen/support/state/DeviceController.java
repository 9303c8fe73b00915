package com.nortafen.support.state;

/**
 * The events that drive a SessionController: the transport's reads and writes and connection
 * changes, and what the host and the session's sub-machines report back.
 */
public interface DeviceController {
    void start();

    void setLevel(int level);

    void setRange(int start, int end);

    void onAccepted(long timeout);

    void stop();

    void setPriority(int priority);

    void setWindow(int start, int end);

    void onStarted(long timeout);

    void pause();

    void onKeyTypeSent(long timeout);

    void resume();

    void advance(long timeout);

    void finish();

    void open();

    void close();

    void onKeyLoaded();

    void onKeyMissing();

    void onKeyError();

    void onUnexpectedEvent();

    void flush();

    void abort();

    void onStatusSet();

    void onStatusCleared();

    void onRejected();

    void onDeviceMessage();

    void onPlaybackResumed();

    void onPlaybackFinished();

    void onTrackStopped();
}
