/*
 * State with id 1 of the SessionImpl machine: on entry it asks the host to verify authentication.
 * confirm and decline call the listener's flush or abort when a listener is set, and data events
 * ask the host to check the result.
 */
package com.nortafen.support.state;

class ConnectedState extends SessionState2 {

    final SessionImpl owner;

    public ConnectedState(SessionImpl owner) {
        super(owner, 1);
        this.owner = owner;
    }

    @Override
    public void confirm() {
        if (owner.listener != null) {
            owner.listener.flush();
        }
    }

    @Override
    public void decline() {
        if (owner.listener != null) {
            owner.listener.abort();
        }
    }

    @Override
    public void onData(int state) {
        owner.host.checkResult(owner);
    }

    @Override
    public void onCode(int state) {

    }

    @Override
    public void onRange(int left, int right) {

    }

    @Override
    public void onSpan(int left, int right) {

    }

    @Override
    public void onEnter() {
        owner.host.verifyAuth(owner);
    }
}
