/*
 * State 16 creates a Stream from the host with its deadline on entry, hands it back through
 * attachStream on exit, and forwards events to it in between. abort stops the host session without
 * leaving this state. complete moves to SessionStateEighteen, while cancel and fail return to
 * IdleState.
 */
package com.nortafen.support.state;

class SessionStateSixteen extends SessionState  {

    private long deadline;
    final SessionController owner;
    /**
     * Null until enter creates it from the host with the constructor's deadline.
     */
    private Stream handle;

    public SessionStateSixteen(SessionController owner, long deadline) {
        super(owner, 16);
        this.owner = owner;
        this.deadline = deadline;
    }

    @Override
    public void cancel() {
        owner.host.stopSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void fail() {
        owner.host.failSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void enter() {
        handle = owner.host.createStream(owner, deadline);
    }

    @Override
    public void exit() {
        owner.host.attachStream(owner, handle);
    }

    @Override
    public void onData(int state) {
        handle.onData(state);
    }

    @Override
    public void onCode(int state) {
        handle.onCode(state);
    }

    /**
     * Range events go to the stream's onSpan, and span events below go to its onRange.
     */
    @Override
    public void onRange(int left, int right) {
        handle.onSpan(left, right);
    }

    @Override
    public void onSpan(int left, int right) {
        handle.onRange(left, right);
    }

    @Override
    public void abort() {
        owner.host.stopSession(owner);
    }

    @Override
    public void complete() {
        owner.setState(new SessionStateEighteen(owner));
    }

}
