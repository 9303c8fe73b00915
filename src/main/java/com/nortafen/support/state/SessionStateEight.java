/*
 * State 8 of the SessionController machine. cancel and fail report to the host through stopSession
 * or failSession and return to a new IdleState. Data sets the priority, range and span set or
 * clear a host range, and proceed advances to SessionStateNine.
 */
package com.nortafen.support.state;

class SessionStateEight extends SessionState {

    final SessionController owner;

    public SessionStateEight(SessionController owner) {
        super(owner, 8);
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
    public void onRange(int left, int right) {
        owner.host.setRange(owner, left, right);
    }

    @Override
    public void onSpan(int left, int right) {
        owner.host.clearRange(owner, left, right);
    }

    @Override
    public void proceed() {
        owner.setState(new SessionStateNine(owner));
    }

}
