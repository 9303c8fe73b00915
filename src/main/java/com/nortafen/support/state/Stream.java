/*
 * Interface that ActiveSessionState drives and BufferedStream implements; setSession stores the
 * controller whose start, flush and abort the stream states call.
 */
package com.nortafen.support.state;

public interface Stream {
    void setSession(DeviceController session);

    DeviceController getSession();

    void stopStream();

    void pauseStream();

    void closeStream();

    void resumeStream();

    void onData(int level);

    void onCode(int code);

    void onSpan(int start, int end);

    void onRange(int start, int end);

    void onEnd();
}
