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
        owner.host.checkResult(owner);
    }

    @Override
    public void onCode(int state) {

    }

    /**
     * generateChallenge runs before computeMac, so the challenge is sent before the expected
     * answer is computed from it.
     */
    @Override
    public void onRange(int left, int right) {
        owner.host.generateChallenge(owner, left, right);
        owner.host.computeMac(owner);
    }

    @Override
    public void onSpan(int left, int right) {
        owner.host.updateResponse(owner, left, right);
    }

}
