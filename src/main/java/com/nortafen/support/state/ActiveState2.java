package com.nortafen.support.state;

/**
 * Reached from ConnectingState via disconnect. closeState moves on to PausedState2, and finish
 * goes through ReadyState2 back to InitialState2.
 */
class ActiveState2 extends State
{
    final StateMachine owner;

    public ActiveState2(StateMachine owner) {
        super(owner, 6);
        this.owner = owner;
    }

    @Override
    public void onStart()
    {
        owner.setState(new ReadyState2(owner));
    }

    @Override
    public void onPause() {
        owner.transport.onWriteDsqCertificate(owner);
    }

    @Override
    public void onResume() {
        owner.transport.onProcessDsqCertificate(owner);
        owner.transport.onReadDsqCertificate(owner);
    }

    @Override
    public void onNext() {
        owner.setState(new PausedState2(owner));
    }
}
