/*
 * Session state (id 20) that owns a Stream while it is current. enter asks the host to create the
 * stream with the stored timeout, data, code and range calls are forwarded to it, and exit hands
 * it back through attachStream. start and cancel report to the host and return to IdleState, and
 * finish moves on without a host call.
 */
package com.nortafen.support.state;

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
        // closeSession runs before setState, so the host hears of it before exit passes the stream
        // to attachStream.
        owner.host.closeSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void onData(int level) {
        stream.onData(level);
    }

    @Override
    public void onRange(int start, int end) {
        // Range calls go to the stream's onSpan and span calls to its onRange. A BufferedStream
        // swaps them again, so a SessionController.setRange ends up in its state's onRange.
        stream.onSpan(start, end);
    }

    @Override
    public void cancel() {
        owner.host.stopSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void onCode(int priority) {
        stream.onCode(priority);
    }

    @Override
    public void onSpan(int start, int end) {
        stream.onRange(start, end);
    }

    @Override
    public void complete() {
        owner.host.flushSession(owner);
    }

    @Override
    public void abort() {
        owner.host.openSession(owner);
    }

    @Override
    public void finish() {
        // Reached through SessionController.onDeviceMessage; no host call is made.
        owner.setState(new SessionStateTwentyFive(owner));
    }

    @Override
    public void enter() {
        stream = owner.host.createStream(owner, timeout);
    }

    @Override
    public void exit() {
        owner.host.attachStream(owner, stream);
    }

    final SessionController owner;
}
