/*
 * State 9 attaches the session to the host on entry and then branches, with separate requests
 * leading to SessionStateFifteen, SessionStateTen or SessionStateThirteen. cancel and fail notify
 * the host and reset to IdleState; this state overrides no event handlers.
 */
package com.nortafen.support.state;

class SessionStateNine extends SessionState {

    final SessionController owner;

    public SessionStateNine(SessionController owner) {
        super(owner, 9);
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
        owner.host.attachSession(owner);
    }

    @Override
    public void requestStateFifteen() {
        owner.setState(new SessionStateFifteen(owner));
    }

    @Override
    public void requestStateTen() {
        owner.setState(new SessionStateTen(owner));
    }

    @Override
    public void requestStateThirteen() {
        owner.setState(new SessionStateThirteen(owner));
    }

}
