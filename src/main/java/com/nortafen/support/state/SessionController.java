package com.nortafen.support.state;

/**
 * Forwards calls to the current SessionState under other names: finish runs cancel,
 * onDeviceMessage runs finish, flush runs complete and abort runs abort.
 */
public class SessionController extends StateMachineBase implements DeviceController
{
    public void start() {
        state.start();
    }

    public void setLevel(int level) {
        state.onData(level);
    }

    public void setRange(int start, int end) {
        state.onRange(start, end);
    }

    public void onAccepted(long timeout) {
        state.requestStateNineteen(timeout);
    }

    public void stop() {
        state.onConnected();
    }

    public void setPriority(int priority) {
        state.onCode(priority);
    }

    public void setWindow(int start, int end) {
        state.onSpan(start, end);
    }

    public void onStarted(long deadline) {
        state.requestStateSixteen(deadline);
    }

    public void pause() {
        state.requestStateOne();
    }

    public void onKeyTypeSent(long interval) {
        state.requestActiveState(interval);
    }

    public void resume() {
        state.requestStateTwo();
    }

    public void advance(long backoff) {
        state.requestStateTwentyOne(backoff);
    }

    public void finish() {
        state.cancel();
    }

    public void open() {
        state.requestOpen();
    }

    public void close() {
        state.requestClose();
    }

    public void onKeyLoaded() {
        state.requestStateFifteen();
    }

    public void onKeyMissing() {
        state.requestStateThirteen();
    }

    public void onKeyError() {
        state.requestStateTen();
    }

    public void onUnexpectedEvent() {
        state.fail();
    }

    public void flush() {
        state.complete();
    }

    public void abort() {
        state.abort();
    }

    public void onStatusSet() {
        state.advance();
    }

    public void onStatusCleared() {
        state.proceed();
    }

    public void onRejected() {
        state.decline();
    }

    public void onDeviceMessage() {
        state.finish();
    }

    public void onPlaybackResumed() {
        state.activate();
    }

    public void onPlaybackFinished() {
        state.requestStateTwentyTwo();
    }

    public void onTrackStopped() {
        state.accept();
    }

    private SessionState state;

    // Leaves the current state and enters the given one.
    void setState(SessionState newState) {
        state.exit();
        state = null;
        // The field is assigned before enter, so an entry hook that switches state again exits the
        // new state.
        state = newState;
        state.enter();
    }

    public SessionController(SessionHost2 host) {
        state = new IdleState(this);
        // The host is set before the first open, because entry hooks such as
        // ActiveSessionState.enter call it.
        this.host = host;
        state.enter();
    }

    SessionHost2 host;
}
