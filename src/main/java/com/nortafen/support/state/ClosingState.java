/*
 * State (id 5) reached from StoppingState on processing. stopNext, resumeNext and needsResponse
 * only report to the transport, responseReady reports and then moves to ErrorState2, and finish
 * goes to ReadyState2.
 */
package com.nortafen.support.state;

class ClosingState extends State
{
    final StateMachine owner;

    public ClosingState(StateMachine owner) {
        super(owner, 5);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.setState(new ReadyState2(owner));
    }

    @Override
    public void onPause() {
        owner.transport.onAppendResponse(owner);
    }

    @Override
    public void onResume() {
        owner.transport.onProcessResponse(owner);
    }

    @Override
    public void onFlush() {
        owner.transport.onResendCertificateResult(owner);
    }

    @Override
    public void onFail() {
        // Reported before leaving, so the transport sees ClosingState still current. responseReady
        // then lands in ErrorState2.
        owner.transport.onSendEncodedCertificate(owner);
        owner.setState(new ErrorState2(owner));
    }
}
