/*
 * Holds one int code fixed at construction, such as the -1 or -3 DeviceProtocol publishes.
 */
package com.nortafen.support.callback.event;

public class CodeEvent {
    private int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
