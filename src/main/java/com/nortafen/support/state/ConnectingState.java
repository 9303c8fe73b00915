/*
 * Connection state (id 2). stopNext reports certificate appending, resumeNext reports processing
 * and then state handling, and the other calls only choose the next state.
 */
package com.nortafen.support.state;

/**
 * Reached from InitialState2 on startNext. sendPending leads to ErrorState2, disconnect to
 * ActiveState2, waitForData to StoppingState and acknowledge to RetryState.
 */
class ConnectingState extends State
{
    final StateMachine owner;

    public ConnectingState(StateMachine owner) {
        super(owner, 2);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // finish leaves through ReadyState2, whose entry hook reports onDisconnect and moves
        // straight on to InitialState2.
        owner.setState(new ReadyState2(owner));
    }

    @Override
    public void onPause() {
        owner.transport.onAppendCertificate(owner);
    }

    @Override
    public void onResume() {
        // Processing is reported before state handling, in this order, on each resumeNext.
        owner.transport.onProcessCertificate(owner);
        owner.transport.onHandleCertificateState(owner);
    }

    @Override
    public void onReset() {
        owner.setState(new ErrorState2(owner));
    }

    @Override
    public void onCancel() {
        owner.setState(new ActiveState2(owner));
    }

    @Override
    public void onRetry() {
        owner.setState(new StoppingState(owner));
    }

    @Override
    public void onFinish() {
        owner.setState(new RetryState(owner));
    }
}
