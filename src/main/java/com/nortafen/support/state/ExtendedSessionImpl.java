/*
 * State machine that forwards each ExtendedSessionControl event call to its current StateHandler
 * under a different method name, such as start to onEnter and confirm to onExit; setListener only
 * stores the listener. It begins in an IdleState2. setState swaps handlers, calling onReset on the
 * old one and onStop on the new one.
 */
package com.nortafen.support.state;

public class ExtendedSessionImpl extends StateMachineBase implements ExtendedSessionControl {

    private StateHandler state;

    ExtendedSessionHost host;
    DeviceController listener;

    public ExtendedSessionImpl(ExtendedSessionHost host) {
        this.host = host;
        this.state = new IdleState2(this);
        this.state.onStop();
    }

    /**
     * The old handler is reset before its replacement is installed; newState must be non-null,
     * since onStop is called on it at once.
     */
    void setState(StateHandler newState) {
        this.state.onReset();
        this.state = null;
        this.state = newState;
        this.state.onStop();
    }

    @Override
    public void start() {
        state.onEnter();
    }

    @Override
    public void confirm() {
        state.onExit();
    }

    @Override
    public void decline() {
        state.onPause();
    }

    @Override
    public void finish() {
        state.onResume();
    }

    @Override
    public void setListener(DeviceController listener) {
        this.listener = listener;
    }

    @Override
    public void onData(int position) {
        state.onSeek(position);
    }

    @Override
    public void onRange(int position, int trackNumber) {
        state.onSeekRange(position, trackNumber);
    }

    @Override
    public void onCode(int volume) {
        state.onVolume(volume);
    }

    @Override
    public void onSpan(int volume, int ramp) {
        state.onVolumeRange(volume, ramp);
    }

}
