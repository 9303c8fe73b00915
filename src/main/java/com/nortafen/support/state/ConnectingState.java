package com.nortafen.support.state;

/**
 * Reached from InitialState2 on startNext. stopState leads to ErrorState2, pauseState to
 * ActiveState2, resumeState to StoppingState and resetState to RetryState.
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
        owner.setState(new ReadyState2(owner));
    }

    @Override
    public void onPause() {
        owner.transport.onConnectingPause(owner);
    }

    @Override
    public void onResume() {
        owner.transport.onConnectingResume(owner);
        owner.transport.onConnectingResumeDone(owner);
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
