package com.nortafen.support.session;

/**
 * Settings waiting to be written to the device, supplied by SecureDevice.getState(). A device
 * with nothing to write may supply null instead of a queue.
 */
public interface CommandQueue {
    /**
     * Takes the next settings block, a nested TLV sent under tag 0xb7, or returns null when none
     * is left.
     */
    byte[] poll();
}
