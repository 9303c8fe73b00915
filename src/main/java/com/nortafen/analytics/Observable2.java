/*
 * Contract for a subject that registers observers and pushes values of type T to them.
 */
package com.nortafen.analytics;

public interface Observable2<T> {
    void addObserver(Observer<T> obj);

    void notifyObservers(T param);

    void removeObserver(Observer<T> obj);
}
