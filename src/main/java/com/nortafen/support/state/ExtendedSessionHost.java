/*
 * Host interface with three seek-range callbacks and a positioned seek callback, each given the
 * originating control.
 */
package com.nortafen.support.state;

public interface ExtendedSessionHost {

    void onIdleSeekRange(ExtendedSessionControl control);

    void onActiveSeekRange(ExtendedSessionControl control);

    void onPausedSeekRange(ExtendedSessionControl control);

    void onSeek(ExtendedSessionControl control, int position);
}
