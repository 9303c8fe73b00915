/*
 * State machine that forwards every SessionControl command and event to its current SessionState2,
 * starting in InitialState. States reach the host and the listener through the package-visible
 * fields. setState runs onExit on the old state before onEnter on the new one.
 */
package com.nortafen.support.state;

public class SessionImpl extends StateMachineBase implements SessionControl {

    private SessionState2 state;

    SessionHost host;
    DeviceController listener;

    public SessionImpl(SessionHost host) {
        this.host = host;
        this.state = new InitialState(this);
        this.state.onEnter();
    }

    /**
     * States call this from inside their own handlers, so the old state's onExit runs while that
     * handler is still executing; newState must not be null.
     */
    void setState(SessionState2 newState) {
        this.state.onExit();
        this.state = null;
        this.state = newState;
        this.state.onEnter();
    }

    @Override
    public void start() {
        state.start();
    }

    @Override
    public void confirm() {
        state.confirm();
    }

    @Override
    public void decline() {
        state.decline();
    }

    @Override
    public void setListener(DeviceController listener) {
        this.listener = listener;
    }

    @Override
    public void onData(int deviceValue) {
        state.onData(deviceValue);
    }

    @Override
    public void onCode(int deviceValue) {
        state.onCode(deviceValue);
    }

    @Override
    public void onRange(int position, int trackNumber) {
        state.onRange(position, trackNumber);
    }

    @Override
    public void onSpan(int position, int trackNumber) {
        state.onSpan(position, trackNumber);
    }

}
