/*
 * State 3, entered from SessionStateOne after connection: entry resets the host session and data
 * sets priority. advance moves to SessionStateSix, and cancel or fail report to the host and fall
 * back to IdleState.
 */
package com.nortafen.support.state;

class SessionStateThree extends SessionState {

    final SessionController owner;

    public SessionStateThree(SessionController owner) {
        super(owner, 3);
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
    public void enter() {
        owner.host.resetSession(owner);
    }

    @Override
    public void onData(int state) {
        owner.host.setPriority(owner, state);
    }

    @Override
    public void advance() {
        owner.setState(new SessionStateSix(owner));
    }

}
