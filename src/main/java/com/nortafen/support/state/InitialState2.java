/*
 * Starting state (id 0) that StateMachine enters first; startNext reports onConnect and moves to
 * ConnectingState.
 */
package com.nortafen.support.state;

class InitialState2 extends State
{
    final StateMachine owner;

    public InitialState2(StateMachine owner) {
        super(owner,0);
        this.owner = owner;
    }

    @Override
    public void onEnter() {
        owner.transport.onConnect(owner);
        owner.setState(new ConnectingState(owner));
    }
}
