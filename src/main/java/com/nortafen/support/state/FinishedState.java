/*
 * State (id 9) whose entry hook reports onProcessResultCertificate and at once moves to
 * InitialState2. It stays current only while that report runs.
 */
package com.nortafen.support.state;

class FinishedState extends State
{
    final StateMachine owner;

    public FinishedState(StateMachine owner)
    {
        super(owner,9);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.setState(new ReadyState2(owner));
    }

    @Override
    public void onTick() {
        owner.transport.onProcessResultCertificate(owner);
        owner.setState(new InitialState2(owner));
    }
}
