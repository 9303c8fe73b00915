package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class az {
    /**
     * Weak keys let entries disappear once collected, with no explicit removal.
     */
    final Map<ak<?>, Boolean> a = Collections.synchronizedMap(new WeakHashMap());
    private final Map<com.google.android.gms.b.c_2<?>, Boolean> b = Collections.synchronizedMap(new WeakHashMap());

    // Notifies every registered entry when all is set, otherwise only entries registered with a true flag.
    private final void a(boolean all, Status status) {
        Map results;
        synchronized (this.a) {
            // Iterating a synchronized map needs its lock. The copy lets the callbacks below
            // change the map without holding it.
            results = new HashMap(this.a);
        }

        Map tasks;
        synchronized (this.b) {
            tasks = new HashMap(this.b);
        }

        Iterator iterator = results.entrySet().iterator();

        Map.Entry entry;
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            if (all || (Boolean) entry.getValue()) {
                ((ak) entry.getKey()).b(status);
            }
        }

        iterator = tasks.entrySet().iterator();

        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            if (all || (Boolean) entry.getValue()) {
                ((com.google.android.gms.b.c_2) entry.getKey()).b(new com.google.android.gms.common.api.o(status));
            }
        }

    }

    final void a(ak<? extends com.google.android.gms.common.api.y> result, boolean flagged) {
        // Registering the same result again overwrites its flag.
        this.a.put(result, flagged);
        result.a(new ba(this, result));
    }

    final boolean a() {
        return !this.a.isEmpty() || !this.b.isEmpty();
    }

    public final void b() {
        // Only entries registered with a true flag are notified.
        this.a(false, cb.a);
    }

    public final void c() {
        // Notifies every entry regardless of flag.
        this.a(true, dn.a);
    }

}
