/*
 * State 1, entered from IdleState on request: a connection resumes the host session and moves to
 * SessionStateThree, while cancel stops it and returns to IdleState.
 */
package com.nortafen.support.state;

class SessionStateOne extends SessionState {

    final SessionController owner;

    public SessionStateOne(SessionController owner) {
        super(owner, 1);
        this.owner = owner;
    }

    @Override
    public void cancel() {
        owner.host.stopSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void onConnected() {
        owner.host.resumeSession(owner);
        owner.setState(new SessionStateThree(owner));
    }

}
