/*
 * State (id 8) reached from ConnectingState, ClosingState and PausedState2. stopNext reports
 * onEncryptResult, and finish goes to ReadyState2.
 */
package com.nortafen.support.state;

class ErrorState2 extends State
{
    final StateMachine owner;

    public ErrorState2(StateMachine owner) {
        super(owner, 8);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.setState(new ReadyState2(owner));
    }

    @Override
    public void onPause() {
        owner.transport.onEncryptResult(owner);
    }

    /**
     * resumeNext goes through FinishedState, so it ends in InitialState2 after onProcessResultCertificate.
     */
    @Override
    public void onResume() {
        owner.setState(new FinishedState(owner));
    }
}
