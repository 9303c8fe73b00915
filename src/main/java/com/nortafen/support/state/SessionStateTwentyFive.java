/*
 * State 25 obtains a SessionControl from the host's readConfig on entry, forwards all four event
 * kinds to it unchanged, and hands it to applyConfig on exit. Every exit here ends in IdleState.
 * complete detaches the session first, abort and fail both report failure and so act the same, and
 * cancel stops the session.
 */
package com.nortafen.support.state;

class SessionStateTwentyFive extends SessionState {

    /**
     * Null until enter assigns it; event handlers need it set.
     */
    private SessionControl session;
    final SessionController owner;

    public SessionStateTwentyFive(SessionController owner) {
        super(owner, 25);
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
        session = owner.host.readConfig(owner);
    }

    @Override
    public void exit() {
        owner.host.applyConfig(owner, session);
    }

    @Override
    public void onData(int state) {
        session.onData(state);
    }

    @Override
    public void onCode(int state) {
        session.onCode(state);
    }

    @Override
    public void onRange(int left, int right) {
        session.onRange(left, right);
    }

    @Override
    public void onSpan(int left, int right) {
        session.onSpan(left, right);
    }

    @Override
    public void complete() {
        owner.host.detachSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void abort() {
        owner.host.failSession(owner);
        owner.setState(new IdleState(owner));
    }

}
