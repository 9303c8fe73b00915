/*
 * First stream state (id 0). Data and code go to the listener, and onEnd starts the session if one
 * is set. pauseStream announces the start and moves to StreamingState with the same timeout.
 */
package com.nortafen.support.state;

class OpeningStreamState extends StreamState
{
    private long timeout;

    public OpeningStreamState(BufferedStream _stream, long _timeout)
    {
        super(_stream,0);
        stream4 = _stream;
        timeout = _timeout;
    }

    public void onEnter() {
        if(stream4.session != null) {
            stream4.session.start();
        }
    }

    @Override
    public void onData(int level) {
        stream4.listener.onStreamData(stream4,level);
    }

    @Override
    public void onCode(int code) {
        stream4.listener.onStreamCode(stream4,code);
    }

    @Override
    public void onOpen() {
        // The start is reported while this state is still current, before setState runs its exit
        // hook.
        stream4.listener.onStreamStart(stream4);
        stream4.setState(new StreamingState(stream4, timeout));
    }

    final BufferedStream stream4;
}
