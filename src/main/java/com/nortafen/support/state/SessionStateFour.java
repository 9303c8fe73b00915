/*
 * State 4, reached from SessionStateTwo on connection: only data events act here, setting host
 * priority. advance moves to SessionStateSeven, and cancel or fail notify the host and return to
 * IdleState.
 */
package com.nortafen.support.state;

class SessionStateFour extends SessionState {

    final SessionController owner;

    public SessionStateFour(SessionController owner) {
        super(owner, 4);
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
    public void advance() {
        owner.setState(new SessionStateSeven(owner));
    }


}
