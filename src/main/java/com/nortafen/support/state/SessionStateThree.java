package com.nortafen.support.state;

/**
 * Reached from state one on connect. The host is notified on entry, and advance moves to state
 * six.
 */
class SessionStateThree extends SessionState {

    final SessionController owner;

    public SessionStateThree(SessionController owner) {
        super(owner, 3);
        this.owner = owner;
    }

    @Override
    public void cancel() {
        owner.host.onCancelled(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void fail() {
        owner.host.onFailed(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void enter() {
        owner.host.onStateThreeEntered(owner);
    }

    @Override
    public void onData(int state) {
        owner.host.handleData(owner, state);
    }

    @Override
    public void advance() {
        owner.setState(new SessionStateSix(owner));
    }

}
