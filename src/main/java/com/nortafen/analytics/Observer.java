/*
 * Receives each value that a subject pushes through notifyObservers.
 */
package com.nortafen.analytics;

public interface Observer<T> {
    void update(T param);
}
