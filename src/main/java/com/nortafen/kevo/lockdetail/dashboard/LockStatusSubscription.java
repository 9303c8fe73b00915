/*
 * Keeps the sink's lock name in step with the Lock2. subscribe() registers as observer and pushes
 * the current name at once, each update() forwards the new name, and unsubscribe() stops further
 * pushes.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import com.nortafen.analytics.Observer;
import com.nortafen.lockstore.Lock2;

public class LockStatusSubscription implements Observer<Lock2> {

    private final LockNameSink sink;

    private final Lock2 lock;

    LockStatusSubscription(LockNameSink sink, Lock2 lock) {
        this.sink = sink;
        this.lock = lock;
    }

    void subscribe() {
        lock.addObserver(this);
        update(lock);
    }

    @Override
    public void update(Lock2 lock) {
        sink.setLockName(lock.getName());
    }

    void unsubscribe() {
        lock.removeObserver(this);
    }
}
