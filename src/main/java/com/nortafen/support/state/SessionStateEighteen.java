/*
 * State 18 routes data, code, range and span events to an ExtendedSessionControl handle. The host
 * supplies that handle through readRequest on entry and receives it back through sendRequest on
 * exit. cancel and fail notify the host and return to IdleState, while refresh asks the host to
 * retry without changing state.
 */
package com.nortafen.support.state;

class SessionStateEighteen extends SessionState {

    final SessionController owner;
    /**
     * Null until enter runs, so events before entry would throw NullPointerException.
     */
    private ExtendedSessionControl handle;

    public SessionStateEighteen(SessionController owner) {
        super(owner, 18);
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
        handle = owner.host.readRequest(owner);
    }

    @Override
    public void exit() {
        owner.host.sendRequest(owner, handle);
    }

    @Override
    public void refresh() {
        owner.host.retrySession(owner);
    }

    @Override
    public void onData(int state) {
        handle.onData(state);
    }

    @Override
    public void onCode(int state) {
        handle.onCode(state);
    }

    @Override
    public void onRange(int left, int right) {
        handle.onRange(left, right);
    }

    @Override
    public void onSpan(int left, int right) {
        handle.onSpan(left, right);
    }
}
