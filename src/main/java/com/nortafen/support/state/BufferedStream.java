/*
 * Stream whose calls are handled by a replaceable StreamState. It starts in OpeningStreamState
 * with the given timeout, and its states move it on through setState. It holds the session and
 * listener that its states read, and forwards stop, pause, close, resume and end under other
 * handler names.
 */
package com.nortafen.support.state;

public class BufferedStream extends StateMachineBase implements Stream
{
    @Override
    public void setSession(DeviceController session) {
        this.session = session;
    }

    @Override
    public void onData(int level) {
        state.onData(level);
    }

    @Override
    public void onCode(int code) {
        state.onCode(code);
    }

    /**
     * onSpan and onRange trade names here: a span reaches the state's onRange, and a range reaches
     * its onSpan.
     */
    @Override
    public void onSpan(int start, int end) {
        state.onRange(start, end);
    }

    @Override
    public void onRange(int _start, int _end) {
        state.onSpan(_start, _end);
    }

    @Override
    public DeviceController getSession() {
        return this.session;
    }

    @Override
    public void stopStream() {
        state.onStart();
    }

    @Override
    public void pauseStream() {
        state.onOpen();
    }

    @Override
    public void closeStream() {
        state.onPause();
    }

    @Override
    public void resumeStream() {
        state.onFinish();
    }

    @Override
    public void onEnd() {
        state.onEnter();
    }

    private StreamState state;

    // Leaves the current state and enters the given one.
    void setState(StreamState newState) {
        // onClose is the exit hook and onResume the entry hook, so a state's onResume runs each
        // time it becomes current.
        state.onClose();
        state = null;
        state = newState;
        state.onResume();
    }

    public BufferedStream(StreamListener _listener, long _timeout)
    {
        listener = _listener;
        // The first state is entered with onResume directly, because setState would call onClose
        // on a null state. The listener is assigned first so an entry hook can reach it.
        state = new OpeningStreamState(this, _timeout);
        state.onResume();
    }
    /**
     * Null until setSession is called; the states test it before calling start, flush or abort.
     */
    DeviceController session;
    StreamListener listener;
}
