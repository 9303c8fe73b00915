package com.nortafen.support.state;

/**
 * Base of the StateMachine states. Every hook is a no-op, so a state reacts only to the events it
 * overrides. onTick runs on entry and onExit on leaving.
 */
class State
{
    private int stateId;
    final StateMachine owner;

    public State(StateMachine owner, int stateId) {
        this.owner = owner;
        this.stateId = stateId;
    }

    public void onEnter() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onReset() {
    }

    public void onCancel() {
    }

    public void onRetry() {
    }

    public void onFinish() {
    }

    public void onAbort() {
    }

    public void onOpen() {
    }

    public void onClose() {
    }

    public void onFlush() {
    }

    public void onFail() {
    }

    public void onNext() {
    }

    public void onStop() {
    }

    public void onEscape() {
    }

    public void onTick() {
    }

    public void onExit() {
    }
}
