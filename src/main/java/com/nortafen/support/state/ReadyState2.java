/*
 * Pass-through state (id 1): its entry hook reports onDisconnect and moves straight to
 * InitialState2, so a finish that lands here ends in InitialState2.
 */
package com.nortafen.support.state;

class ReadyState2 extends State
{
    final StateMachine owner;

    public ReadyState2(StateMachine owner) {
        super(owner, 1);
        this.owner = owner;
    }

    @Override
    public void onTick() {
        owner.transport.onDisconnect(owner);
        owner.setState(new InitialState2(owner));
    }
}
