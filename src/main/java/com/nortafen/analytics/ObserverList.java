/*
 * Keeps observers in a HashSet, so adding an observer twice registers it once and the order of
 * notification is unspecified. notifyObservers calls update on each observer with the same value.
 */
package com.nortafen.analytics;

import java.util.HashSet;

public class ObserverList <T> implements Observable2<T> {
    HashSet<Observer<T>> observers = new HashSet<Observer<T>>();

    @Override
    public void addObserver(Observer<T> obj) {
        this.observers.add(obj);
    }

    @Override
    public void notifyObservers(T param) {
        for (Observer<T> observer : this.observers) {
            observer.update(param);
        }
    }

    @Override
    public void removeObserver(Observer<T> obj) {
        this.observers.remove(obj);
    }
}
