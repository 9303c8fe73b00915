/*
 * State 15 forwards data to setPriority and code to setDelay on the host. requestActiveState moves
 * to ActiveSessionState with the supplied deadline, while cancel and fail notify the host and
 * return to IdleState.
 */
package com.nortafen.support.state;

class SessionStateFifteen extends SessionState {

    final SessionController owner;

    public SessionStateFifteen(SessionController owner) {
        super(owner, 15);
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
    public void requestActiveState(long deadline) {
        owner.setState(new ActiveSessionState(owner, deadline));
    }

    @Override
    public void onData(int state) {
        owner.host.setPriority(owner, state);
    }

    @Override
    public void onCode(int state) {
        owner.host.setDelay(owner, state);
    }

}
