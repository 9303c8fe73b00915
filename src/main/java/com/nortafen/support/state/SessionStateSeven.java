/*
 * State 7, reached by advancing from SessionStateFour: data sets host priority, and range and span
 * set or clear a host range. proceed moves to SessionStateTwelve, and cancel or fail notify the
 * host and return to a fresh IdleState.
 */
package com.nortafen.support.state;

class SessionStateSeven extends SessionState {

    final SessionController owner;

    public SessionStateSeven(SessionController owner) {
        super(owner, 7);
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
    public void onRange(int left, int right) {
        owner.host.setRange(owner, left, right);
    }

    @Override
    public void onSpan(int left, int right) {
        owner.host.clearRange(owner, left, right);
    }

    @Override
    public void proceed() {
        owner.setState(new SessionStateTwelve(owner));
    }

}
