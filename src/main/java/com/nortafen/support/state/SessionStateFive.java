/*
 * State 5, reached from IdleState on connection: data sets the priority and code clears a level.
 * advance moves to SessionStateEight, and cancel or fail report to the host before returning to
 * IdleState.
 */
package com.nortafen.support.state;

class SessionStateFive extends SessionState {

    final SessionController owner;

    public SessionStateFive(SessionController owner) {
        super(owner, 5);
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
        owner.host.clearLevel(owner, state);
    }

    @Override
    public void advance() {
        owner.setState(new SessionStateEight(owner));
    }

}
