/*
 * State 11: cancel, fail and decline notify the host and fall back to a new IdleState, and decline
 * behaves exactly like cancel. Data events set a priority and code events reset a nonce.
 * requestStateNineteen moves to SessionStateNineteen, carrying the given deadline.
 */
package com.nortafen.support.state;

class SessionStateEleven extends SessionState {

    final SessionController owner;

    public SessionStateEleven(SessionController owner) {
        super(owner, 11);
        this.owner = owner;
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
    public void onData(int state) {
        owner.host.setPriority(owner, state);
    }

    @Override
    public void onCode(int state) {
        owner.host.resetNonce(owner, state);
    }

    @Override
    public void decline() {
        owner.host.stopSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void requestStateNineteen(long deadline) {
        owner.setState(new SessionStateNineteen(owner, deadline));
    }
}
