/*
 * Base stream state whose handlers all do nothing, so each subclass overrides only the calls it
 * reacts to. BufferedStream uses onResume as the entry hook and onClose as the exit hook.
 */
package com.nortafen.support.state;

class StreamState
{
    public StreamState(BufferedStream _stream, int _stateId)
    {
        stream = _stream;
        stateId = _stateId;
    }

    public void onEnter() {
    }

    public void onOpen() {
    }

    public void onPause() {
    }

    public void onClose() {
    }

    public void onStart() {
    }

    public void onData(int level) {
    }

    public void onCode(int code) {
    }

    public void onFinish() {
    }

    public void onResume() {
    }

    public void onRange(int start, int end) {
    }

    public void onSpan(int start, int end) {
    }

    private int stateId;
    final BufferedStream stream;
}
