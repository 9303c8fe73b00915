/*
 * State (id 4). stopNext reports onAppendDeviceCertificate, resumeNext reports processing and then
 * onSendCertificateResult, and finish goes to ReadyState2.
 */
package com.nortafen.support.state;

/**
 * Reached from ConnectingState via waitForData. processing moves to ClosingState; stopNext and
 * resumeNext only report.
 */
class StoppingState extends State
{
    final StateMachine owner;

    public StoppingState(StateMachine owner) {
        super(owner, 4);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.setState(new ReadyState2(owner));
    }

    @Override
    public void onPause() {
        owner.transport.onAppendDeviceCertificate(owner);
    }

    @Override
    public void onResume() {
        // Processing is reported before the certificate result, in this order.
        owner.transport.onProcessDeviceCertificate(owner);
        owner.transport.onSendCertificateResult(owner);
    }

    @Override
    public void onClose() {
        owner.setState(new ClosingState(owner));
    }

}
