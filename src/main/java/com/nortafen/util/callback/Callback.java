/*
 * Single-method callback that receives one result of type V.
 */
package com.nortafen.util.callback;

public interface Callback<V> {
    void accept(V result);
}
