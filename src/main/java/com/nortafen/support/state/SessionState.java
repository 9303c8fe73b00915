package com.nortafen.support.state;

/**
 * Base of the SessionController states. Every hook is a no-op, so a state reacts only to the
 * events it overrides. enter runs on entry and exit on leaving.
 */
class SessionState {
    private int stateId;
    final SessionController owner;

    public SessionState(SessionController owner, int stateId) {
        this.owner = owner;
        this.stateId = stateId;
    }

    public void enter() {
    }

    public void exit() {
    }

    public void onData(int state) {
    }

    public void onCode(int state) {
    }

    public void onRange(int left, int right) {
    }

    public void onSpan(int left, int right) {
    }

    public void start() {
    }

    public void onConnected() {
    }

    public void requestStateOne() {
    }

    public void requestStateTwo() {
    }

    public void advance() {
    }

    public void proceed() {
    }

    public void decline() {
    }

    public void requestStateFifteen() {
    }

    public void requestStateTen() {
    }

    public void requestStateThirteen() {
    }

    public void requestStateNineteen(long deadline) {
    }

    public void requestStateSixteen(long deadline) {
    }

    public void requestStateTwentyOne(long deadline) {
    }

    public void requestActiveState(long deadline) {
    }

    public void requestStateTwentyTwo() {
    }

    public void activate() {
    }

    public void accept() {
    }

    public void reject() {
    }

    public void refresh() {
    }

    public void stop() {
    }

    public void requestOpen() {
    }

    public void requestClose() {
    }

    public void cancel() {
    }

    public void fail() {
    }

    public void abort() {
    }

    public void complete() {
    }

    public void finish() {
    }
}
