/*
 * State 2, entered from IdleState on request: a connection resumes the host session and moves to
 * SessionStateFour, while cancel stops it and returns to IdleState.
 */
package com.nortafen.support.state;

class SessionStateTwo extends SessionState {

    final SessionController owner;

    public SessionStateTwo(SessionController owner) {
        super(owner, 2);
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
        owner.setState(new SessionStateFour(owner));
    }

}
