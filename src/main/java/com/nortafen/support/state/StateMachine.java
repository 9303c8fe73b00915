/*
 * Connection state machine driven through StateCallback calls and through startNext, stopNext and
 * resumeNext. It starts in InitialState2 and reports to the TrackEventListener held in transport.
 * The states share only this machine and its transport, and move it on through setState.
 */
package com.nortafen.support.state;

/**
 * Forwards each call to the current State under a different handler name, e.g. disconnect runs
 * onCancel and startNext runs onEnter.
 */
public class StateMachine extends StateMachineBase implements StateCallback
{
    public void startNext() {
        state.onEnter();
    }

    public void stopNext() {
        state.onPause();
    }

    public void resumeNext() {
        state.onResume();
    }

    @Override
    public void finish() {
        state.onStart();
    }

    @Override
    public void sendPending() {
        state.onReset();
    }

    @Override
    public void disconnect() {
        state.onCancel();
    }

    @Override
    public void waitForData() {
        state.onRetry();
    }

    @Override
    public void acknowledge() {
        state.onFinish();
    }

    @Override
    public void nextChunk() {
        state.onAbort();
    }

    @Override
    public void complete() {
        state.onOpen();
    }

    @Override
    public void processing() {
        state.onClose();
    }

    @Override
    public void needsResponse() {
        state.onFlush();
    }

    @Override
    public void responseReady() {
        state.onFail();
    }

    @Override
    public void closeState() {
        state.onNext();
    }

    @Override
    public void flushState() {
        state.onStop();
    }

    @Override
    public void failState() {
        state.onEscape();
    }

    private State state;

    // Leaves the current state and enters the given one.
    final void setState(State newState) {
        // onExit is the exit hook and onTick the entry hook. Entering ReadyState2 or FinishedState
        // switches again from inside onTick, so setState nests. For example, finish in
        // ConnectingState enters ReadyState2, which reports onDisconnect and enters InitialState2
        // before the outer call returns.
        state.onExit();
        state = null;
        state = newState;
        state.onTick();
    }

    /**
     * InitialState2 is entered with onTick directly, since setState would call onExit on a null
     * state. transport is set first so an entry hook can report.
     */
    public StateMachine(TrackEventListener transport) {
        state = new InitialState2(this);
        this.transport = transport;
        state.onTick();
    }

    TrackEventListener transport;
}
