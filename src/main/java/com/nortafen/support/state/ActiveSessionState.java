package com.nortafen.support.state;

/**
 * The stream exists while this state is current: open creates it on entry, and close hands it to
 * attachStream on exit.
 */
class ActiveSessionState extends SessionState
{
    private Stream stream;
    private long timeout;

    public ActiveSessionState(SessionController _owner, long _timeout)
    {
        super(_owner,20);
        owner = _owner;
        timeout = _timeout;
    }

    @Override
    public void start() {
        // Reported before the switch, so the host sees the session still active.
        owner.host.closeSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void setLevel(int level) {
        stream.onData(level);
    }

    @Override
    public void setRange(int start, int end) {
        stream.onSpan(start, end);
    }

    @Override
    public void stop() {
        owner.host.stopSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void setPriority(int priority) {
        stream.onCode(priority);
    }

    @Override
    public void setWindow(int start, int end) {
        stream.onRange(start, end);
    }

    @Override
    public void pause() {
        owner.host.flushSession(owner);
    }

    @Override
    public void resume() {
        owner.host.openSession(owner);
    }

    @Override
    public void finish() {
        // Reached through SessionController.previous; no host call is made.
        owner.setState(new SessionStateTwentyFive(owner));
    }

    @Override
    public void open() {
        stream = owner.host.createStream(owner, timeout);
    }

    @Override
    public void close() {
        owner.host.attachStream(owner, stream);
    }

    final SessionController owner;
}
