package com.nortafen.support.state;

/**
 * Before start(): data, ranges and spans reach the host, and codes are ignored.
 */
class InitialState extends SessionState2 {

    final SessionImpl owner;

    public InitialState(SessionImpl owner) {
        super(owner, 0);
        this.owner = owner;
    }

    @Override
    public void start() {
        owner.setState(new ConnectedState(owner));
    }

    @Override
    public void onData(int state) {
        owner.host.onDataReceived(owner);
    }

    @Override
    public void onCode(int state) {

    }

    /**
     * handleRange runs before onRangeHandled, so the host sees the range before being told it was
     * handled.
     */
    @Override
    public void onRange(int left, int right) {
        owner.host.handleRange(owner, left, right);
        owner.host.onRangeHandled(owner);
    }

    @Override
    public void onSpan(int left, int right) {
        owner.host.handleSpan(owner, left, right);
    }

}
