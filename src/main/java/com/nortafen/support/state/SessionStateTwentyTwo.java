/*
 * State 22 reads a PlayerView from the host's readResponse on entry, forwards data, code, range
 * and span events to its seek and volume methods, and passes it to applyResponse on exit. complete
 * moves on to ActiveSessionState with the deadline this state was built with. cancel and fail
 * notify the host and reset to IdleState.
 */
package com.nortafen.support.state;

class SessionStateTwentyTwo extends SessionState {

    /**
     * Null until enter assigns it.
     */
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
        owner.host.stopSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void fail() {
        owner.host.failSession(owner);
        owner.setState(new IdleState(owner));
    }

    @Override
    public void complete() {
        owner.setState(new ActiveSessionState(owner, deadline));
    }

    @Override
    public void enter() {
        handle = owner.host.readResponse(owner);
    }

    @Override
    public void exit() {
        owner.host.applyResponse(owner, handle);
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
