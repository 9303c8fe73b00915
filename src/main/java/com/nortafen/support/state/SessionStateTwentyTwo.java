package com.nortafen.support.state;

/**
 * Owns a PlayerView. Completing hands the deadline it was given on to the active state.
 */
class SessionStateTwentyTwo extends SessionState {

    private PlayerView handle;

    final SessionController owner;
    private long deadline;

    public SessionStateTwentyTwo(SessionController owner, long deadline) {
        super(owner, 22);
        this.owner = owner;
        this.deadline = deadline;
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
    public void complete() {
        owner.setState(new ActiveSessionState(owner, deadline));
    }

    /**
     * The view is created without the deadline, which is kept only for the transition made by
     * complete.
     */
    @Override
    public void enter() {
        handle = owner.host.createPlayerView(owner);
    }

    @Override
    public void exit() {
        owner.host.releasePlayerView(owner, handle);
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
