/*
 * State 21 gets a PlaybackView from issueToken with its deadline on entry, forwards events to the
 * view's seek and volume methods, and passes it to applyToken on exit. stop calls stopSession
 * without changing state. activate and requestStateTwentyTwo pass the same deadline on, to
 * ActiveSessionState or to SessionStateTwentyTwo. cancel and fail notify the host and return to
 * IdleState.
 */
package com.nortafen.support.state;

class SessionStateTwentyOne extends SessionState {

    /**
     * Assigned in enter; every event handler dereferences it.
     */
    private PlaybackView handle;

    final SessionController owner;
    private long deadline;

    public SessionStateTwentyOne(SessionController owner, long deadline) {
        super(owner, 21);
        this.owner = owner;
        this.deadline = deadline;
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
    public void stop() {
        owner.host.stopSession(owner);
    }

    @Override
    public void enter() {
        handle = owner.host.issueToken(owner, deadline);
    }

    @Override
    public void exit() {
        owner.host.applyToken(owner, handle);
    }

    @Override
    public void activate() {
        owner.setState(new ActiveSessionState(owner, deadline));
    }

    @Override
    public void requestStateTwentyTwo() {
        owner.setState(new SessionStateTwentyTwo(owner, deadline));
    }

    @Override
    public void onData(int state) {
        handle.onSeek(state);
    }

    @Override
    public void onCode(int state) {
        handle.onVolume(state);
    }

    @Override
    public void onRange(int left, int right) {
        handle.onSeekRange(left, right);
    }

    @Override
    public void onSpan(int left, int right) {
        handle.onVolumeRange(left, right);
    }

}
