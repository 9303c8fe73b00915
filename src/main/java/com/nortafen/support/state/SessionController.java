package com.nortafen.support.state;

/**
 * Forwards calls to the current SessionState under other names: finish runs stop, previous runs
 * finish, flush runs pause and abort runs resume.
 */
public class SessionController extends StateMachineBase implements DeviceController
{
    public void start() {
        state.start();
    }

    public void setLevel(int level) {
        state.setLevel(level);
    }

    public void setRange(int start, int end) {
        state.setRange(start, end);
    }

    public void setTimeout(long timeout) {
        state.setTimeout(timeout);
    }

    public void stop() {
        state.requestStop();
    }

    public void setPriority(int priority) {
        state.setPriority(priority);
    }

    public void setWindow(int start, int end) {
        state.setWindow(start, end);
    }

    public void setDeadline(long deadline) {
        state.setDeadline(deadline);
    }

    public void pause() {
        state.requestPause();
    }

    public void setInterval(long interval) {
        state.setInterval(interval);
    }

    public void resume() {
        state.requestResume();
    }

    public void setBackoff(long backoff) {
        state.setBackoff(backoff);
    }

    public void finish() {
        state.stop();
    }

    public void open() {
        state.requestOpen();
    }

    public void close() {
        state.requestClose();
    }

    public void reset() {
        state.reset();
    }

    public void cancel() {
        state.cancel();
    }

    public void retry() {
        state.retry();
    }

    public void fail() {
        state.fail();
    }

    public void flush() {
        state.pause();
    }

    public void abort() {
        state.resume();
    }

    public void begin() {
        state.begin();
    }

    public void end() {
        state.end();
    }

    public void next() {
        state.next();
    }

    public void previous() {
        state.finish();
    }

    public void skip() {
        state.skip();
    }

    public void rewind() {
        state.rewind();
    }

    public void drain() {
        state.drain();
    }

    private SessionState state;

    // Leaves the current state and enters the given one.
    void setState(SessionState newState) {
        state.close();
        state = null;
        // The field is assigned before open, so an entry hook that switches state again exits the
        // new state.
        state = newState;
        state.open();
    }

    public SessionController(SessionHost2 host) {
        state = new IdleState(this);
        // The host is set before the first open, because entry hooks such as
        // ActiveSessionState.open call it.
        this.host = host;
        state.open();
    }

    SessionHost2 host;
}
