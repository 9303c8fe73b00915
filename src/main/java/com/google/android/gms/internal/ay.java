package com.google.android.gms.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;
import java.util.Iterator;

/**
 * Handles the second-phase results for connections in av.b, storing them in p.
 */
final class ay implements com.google.android.gms.b.a_2<Void> {
    private dd a;
    private av b;

    ay(av owner, dd callback) {
        this.b = owner;
        this.a = callback;
    }

    /**
     * av.b() calls this when disconnecting.
     */
    final void a() {
        this.a.a();
    }

    @Override
    public final void a(com.google.android.gms.b.b_2<Void> task) {
        this.b.f.lock();

        try {
            if (!this.b.n) {
                // dd.a() is still called even when results are dropped.
                this.a.a();
                return;
            }

            if (task.a()) {
                this.b.p = new android.support.v4.f.a_2(this.b.b.size());
                Iterator iterator = this.b.b.values().iterator();

                while (iterator.hasNext()) {
                    au connection = (au) iterator.next();
                    this.b.p.put(connection.b(), ConnectionResult.a);
                }
            } else {
                if (task.b() instanceof com.google.android.gms.common.api.ad) {
                    com.google.android.gms.common.api.ad failure = (com.google.android.gms.common.api.ad) task.b();
                    if (this.b.l) {
                        this.b.p = new android.support.v4.f.a_2(this.b.b.size());
                        Iterator iterator = this.b.b.values().iterator();

                        while (iterator.hasNext()) {
                            au connection = (au) iterator.next();
                            y key = connection.b();
                            ConnectionResult result = failure.a(connection);
                            if (b.a(connection, result)) {
                                b.p.put(key, new ConnectionResult(16));
                            } else {
                                b.p.put(key, result);
                            }
                        }
                    } else {
                        b.p = failure.a();
                    }
                } else {
                    Log.e("ConnectionlessGAC", "Unexpected availability exception", task.b());
                    // No failure is recorded here; h() judges the merged map later.
                    this.b.p = Collections.emptyMap();
                }
            }

            // If not yet connected, ax merges p when its own results arrive.
            if (b.c()) {
                b.o.putAll(b.p);
                // Scopes are republished and the queue flushed only if the merged results show no
                // failure.
                if (b.h() == null) {
                    b.f();
                    b.g();
                    b.i.signalAll();
                }
            }

            // Runs on every path after a result is stored.
            a.a();
        } finally {
            b.f.unlock();
        }
    }
}
