/*
 * State (id 3). stopNext reports onEncryptPayload, resumeNext reports onFirmwareUpgrade and
 * nextChunk reports onSendCertificate, and none of these change state. finish goes to ReadyState2.
 */
package com.nortafen.support.state;

/**
 * Reached from ConnectingState via acknowledge. complete moves to FinishedState, which hands
 * straight back to InitialState2.
 */
class RetryState extends State
{
    final StateMachine owner;

    public RetryState(StateMachine owner)
    {
        super(owner,3);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.setState(new ReadyState2(owner));
    }

    @Override
    public void onPause() {
        owner.transport.onEncryptPayload(owner);
    }

    @Override
    public void onResume() {
        owner.transport.onFirmwareUpgrade(owner);
    }

    @Override
    public void onAbort() {
        owner.transport.onSendCertificate(owner);
    }

    @Override
    public void onOpen() {
        owner.setState(new FinishedState(owner));
    }
}
