/*
 * Receives what the stream states report: data, code, range and span values, the start from
 * OpeningStreamState and the timeout from ClosingStreamState.
 */
package com.nortafen.support.state;

public interface StreamListener {
    void onStreamData(Stream stream, int level);

    void onStreamCode(Stream stream, int code);

    void onStreamRange(Stream stream, int start, int end);

    void onStreamSpan(Stream stream, int start, int end);

    void onStreamStart(Stream stream);

    void onStreamTimeout(Stream stream, long timeout);
}
