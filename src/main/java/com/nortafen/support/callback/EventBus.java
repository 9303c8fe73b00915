package com.nortafen.support.callback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class EventBus {

    protected HashMap<String, Set<Callback>> listeners;

    public EventBus() {
        listeners = new HashMap<>();
    }

    public void publish(Class kls, Object event) {
        synchronized (this) {
            Set<Callback> set = listeners.get(kls.getSimpleName());

            if (set != null) {
                for (Callback callback : set) {
                    callback.onEvent(event);
                }
            }
        }
    }

    /**
     * Add a listener for the given event. The callback interface should match the event that is
     * being listened to.
     *
     * @param callback the callback to process the event
     * @return true if the listener was added.
     */
    public boolean subscribe(Callback callback) {
        synchronized (this) {
            Set<Callback> set = findListeners(callback);

            if (set == null) {
                // Find the interface that may be implemented by the callback to
                // use as the hash key. This uses the raw interface since there
                // is no information about the generic (the generic is erased
                // when compiled, unfortunately).
                String className = keyOf(callback);

                set = new HashSet<>();
                listeners.put(className, set);
            }

            return set.add(callback);
        }
    }

    protected Set<Callback> findListeners(Callback callback) {
        String className = keyOf(callback);
        return listeners.get(className);
    }

    protected String keyOf(Callback callback) {
        return callback.getClass().getInterfaces()[0].getSimpleName();
    }

}
