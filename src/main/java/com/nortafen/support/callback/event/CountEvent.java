/*
 * Holds one int count fixed at construction and read back through getCount.
 */
package com.nortafen.support.callback.event;

public class CountEvent {
    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
