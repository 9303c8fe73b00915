/*
 * Stream state (id 1) entered from OpeningStreamState. Data, code and span go to the listener, and
 * onEnd starts the session if one is set. resumeStream moves to ClosingStreamState with the same
 * timeout.
 */
package com.nortafen.support.state;

class StreamingState extends StreamState
{
    private long timeout;

    public StreamingState(BufferedStream _stream, long _timeout)
    {
        super(_stream,1);
        stream3 = _stream;
        timeout = _timeout;
    }

    public void onEnter() {
        if(stream3.session != null) {
            stream3.session.start();
        }
    }

    @Override
    public void onData(int level) {
        stream3.listener.onStreamData(stream3,level);
    }

    @Override
    public void onCode(int code) {
        stream3.listener.onStreamCode(stream3,code);
    }

    @Override
    public void onSpan(int start, int end) {
        // Reached through BufferedStream.onRange, since the stream swaps the span and range names.
        stream3.listener.onStreamSpan(stream3, start, end);
    }

    @Override
    public void onFinish() {
        stream3.setState(new ClosingStreamState(stream3, timeout));
    }

    final BufferedStream stream3;
}
