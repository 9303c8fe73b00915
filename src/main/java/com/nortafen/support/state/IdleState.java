/*
 * Resting state (id 0) of the SessionController machine. cancel stops the host session and enters
 * a fresh IdleState. A connection resumes the host session and moves to SessionStateFive, and two
 * requests jump directly to SessionStateOne or SessionStateTwo.
 */
package com.nortafen.support.state;

class IdleState extends SessionState {

    final SessionController owner;

    public IdleState(SessionController owner) {
        super(owner, 0);
        this.owner = owner;
    }

    @Override
    public void cancel() {
        owner.host.stopSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void enter() {
    }

    @Override
    public void onConnected() {
        owner.host.resumeSession(owner);
        owner.setState(new SessionStateFive(owner));
    }

    @Override
    public void requestStateOne() {
        owner.setState(new SessionStateOne(owner));
    }

    @Override
    public void requestStateTwo() {
        owner.setState(new SessionStateTwo(owner));
    }

}
