/*
 * State 12, reached from SessionStateSeven: data sets priority and code sets a quota on the host.
 * requestStateSixteen moves to SessionStateSixteen with the supplied deadline, and cancel or fail
 * notify the host and return to IdleState.
 */
package com.nortafen.support.state;

class SessionStateTwelve extends SessionState {

    final SessionController owner;

    public SessionStateTwelve(SessionController owner) {
        super(owner, 12);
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
        owner.host.setQuota(owner, state);
    }

    @Override
    public void requestStateSixteen(long deadline) {
        owner.setState(new SessionStateSixteen(owner, deadline));
    }

}
