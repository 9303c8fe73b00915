/*
 * Single-method listener that receives one event payload of type T.
 */
package com.nortafen.support.callback;

public interface Callback<T> {
    void onEvent(T data);
}
