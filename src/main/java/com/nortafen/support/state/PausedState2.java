/*
 * State (id 7) reached from ActiveState2 on closeState. stopNext, resumeNext and flushState only
 * report certificate events. failState reports onReadDswCertificate and then moves to ErrorState2,
 * and finish goes to ReadyState2.
 */
package com.nortafen.support.state;

class PausedState2 extends State
{
    final StateMachine owner;

    public PausedState2(StateMachine owner) {
        super(owner, 7);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.setState(new ReadyState2(owner));
    }

    @Override
    public void onPause() {
        owner.transport.onWriteDswCertificate(owner);
    }

    @Override
    public void onResume() {
        owner.transport.onProcessDswCertificate(owner);
    }

    @Override
    public void onStop() {
        owner.transport.onReadDsrCertificate(owner);
    }

    @Override
    public void onEscape()
    {
        owner.transport.onReadDswCertificate(owner);
        owner.setState(new ErrorState2(owner));
    }
}
