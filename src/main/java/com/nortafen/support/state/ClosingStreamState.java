/*
 * Stream state (id 2) entered from StreamingState on resumeStream; it never switches state itself.
 * Entering it reports the stored timeout to the listener. Data, code and range go to the listener,
 * and stopStream and closeStream pass flush and abort to the session if one is set.
 */
package com.nortafen.support.state;

class ClosingStreamState extends StreamState
{
    private long timeout;

    public ClosingStreamState(BufferedStream _stream, long _timeout)
    {
        super(_stream,2);
        stream2 = _stream;
        timeout = _timeout;
    }

    public void onEnter() {
        if(stream2.session != null) {
            stream2.session.start();
        }
    }

    @Override
    public void onData(int level) {
        stream2.listener.onStreamData(stream2,level);
    }

    /**
     * Reached through BufferedStream.onSpan, since the stream swaps the span and range names.
     */
    @Override
    public void onRange(int start, int end) {
        stream2.listener.onStreamRange(stream2, start, end);
    }

    @Override
    public void onStart() {
        if(stream2.session != null) stream2.session.flush();
    }

    @Override
    public void onCode(int code) {
        stream2.listener.onStreamCode(stream2,code);
    }

    @Override
    public void onPause() {
        if(stream2.session != null) stream2.session.abort();
    }

    @Override
    public void onResume() {
        // onResume is the stream's entry hook, so this report is made each time the state is
        // entered.
        stream2.listener.onStreamTimeout(stream2, timeout);
    }

    final BufferedStream stream2;
}
