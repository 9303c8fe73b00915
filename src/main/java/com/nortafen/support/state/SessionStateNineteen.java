/*
 * State 19 takes a TrackView from the host's readStatus on entry, forwards data, code, range and
 * span events to its seek and volume methods, and passes it to applyStatus on exit. reject and
 * accept call stopSession or pauseSession but leave the state unchanged. cancel and fail, by
 * contrast, also return to IdleState.
 */
package com.nortafen.support.state;

class SessionStateNineteen extends SessionState {

    final SessionController owner;
    private long deadline;
    /**
     * Set by enter; every event handler dereferences it, so it must be non-null first.
     */
    private TrackView handle;

    public SessionStateNineteen(SessionController owner, long deadline) {
        super(owner, 19);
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
    public void enter() {
        handle = owner.host.readStatus(owner);
    }

    @Override
    public void reject() {
        owner.host.stopSession(owner);
    }

    @Override
    public void accept() {
        owner.host.pauseSession(owner);
    }

    @Override
    public void exit() {
        owner.host.applyStatus(owner, handle);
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
