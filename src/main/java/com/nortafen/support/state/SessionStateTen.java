/*
 * State 10, reached from SessionStateNine: data sets host priority and code clears a level. It
 * defines no forward transition; cancel or fail notify the host and return to IdleState.
 */
package com.nortafen.support.state;

class SessionStateTen extends SessionState {

    final SessionController owner;

    public SessionStateTen(SessionController owner) {
        super(owner, 10);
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
    public void onCode(int state) {
        owner.host.clearLevel(owner, state);
    }

    @Override
    public void onData(int state) {
        owner.host.setPriority(owner, state);
    }

}
