package com.google.android.gms.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;
import java.util.Iterator;

/**
 * Handles completion of the connect task started by av.a(), mutating av only under its lock.
 */
final class ax implements com.google.android.gms.b.a_2<Void> {
   private av a;

   ax(av owner) {
      this.a = owner;
   }

   @Override
   public final void a(com.google.android.gms.b.b_2<Void> task) {
      this.a.f.lock();

      try {
         // The owner disconnected meanwhile, so these results are discarded.
         if (!this.a.n) {
            return;
         }

         if (task.a()) {
            this.a.o = new android.support.v4.f.a_2(this.a.a.size());
            Iterator iterator = this.a.a.values().iterator();

            while(iterator.hasNext()) {
               au connection = (au)iterator.next();
               this.a.o.put(connection.b(), ConnectionResult.a);
            }
         } else {
            if (task.b() instanceof com.google.android.gms.common.api.ad) {
               com.google.android.gms.common.api.ad failure = (com.google.android.gms.common.api.ad)task.b();
               // Per-connection results are kept only when av.l is set; otherwise the exception's
               // map is used whole.
               if (this.a.l) {
                  this.a.o = new android.support.v4.f.a_2(this.a.a.size());
                  Iterator iterator = this.a.a.values().iterator();

                  while(iterator.hasNext()) {
                     au connection = (au)iterator.next();
                     y key = connection.b();
                     ConnectionResult result = failure.a(connection);
                     if (this.a.a(connection, result)) {
                        this.a.o.put(key, new ConnectionResult(16));
                     } else {
                        this.a.o.put(key, result);
                     }
                  }
               } else {
                  this.a.o = failure.a();
               }

               this.a.r = this.a.h();
            } else {
               Log.e("ConnectionlessGAC", "Unexpected availability exception", task.b());
               // An empty o with code 8 leaves av disconnected.
               this.a.o = Collections.emptyMap();
               this.a.r = new ConnectionResult(8);
            }
         }

         // ay may have finished first; its results override and the failure is recomputed.
         if (this.a.p != null) {
            this.a.o.putAll(this.a.p);
            this.a.r = this.a.h();
         }

         // Without a failure, scopes are published before queued calls run. Otherwise n is cleared
         // so a later a() can retry.
         if (this.a.r == null) {
            this.a.f();
            this.a.g();
         } else {
            this.a.n = false;
            this.a.e.a(this.a.r);
         }

         this.a.i.signalAll();
      } finally {
         this.a.f.unlock();
      }
   }
}
