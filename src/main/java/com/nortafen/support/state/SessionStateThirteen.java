/*
 * State 13, reached from SessionStateNine: data sets priority and code sets a limit on the host.
 * requestStateTwentyOne moves to SessionStateTwentyOne with the given deadline, and cancel or fail
 * notify the host and return to IdleState.
 */
package com.nortafen.support.state;

class SessionStateThirteen extends SessionState {

    final SessionController owner;

    public SessionStateThirteen(SessionController owner) {
        super(owner, 13);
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
        owner.host.setLimit(owner, state);
    }

    @Override
    public void requestStateTwentyOne(long deadline) {
        owner.setState(new SessionStateTwentyOne(owner, deadline));
    }

}
