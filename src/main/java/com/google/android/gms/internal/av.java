package com.google.android.gms.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Clients are keyed in a; the subset whose client reports d() is also in b. Results come back
 * asynchronously into o (from a) and p (from b), all under lock f. The client is connected when o
 * is set and r is null, and connecting when o is null and n is set.
 */
public final class av implements cm {
   final Map<com.google.android.gms.common.api.h<?>, au<?>> a = new HashMap();
   final Map<com.google.android.gms.common.api.h<?>, au<?>> b = new HashMap();
   private final Map<com.google.android.gms.common.api.a_2<?>, Boolean> c;
   private final cb d;
   final Lock f;
   private final Looper g;
   private final com.google.android.gms.common.k h;
   final Condition i;
   final bs e;
   private final com.google.android.gms.common.internal.at j;
   private final Queue<ae<?, ?>> m = new LinkedList();
   private final boolean k;
   boolean n;
   final boolean l;
   Map<y<?>, ConnectionResult> o;
   Map<y<?>, ConnectionResult> p;
   private ay q;
   ConnectionResult r;

   public av(Context context, Lock lock, Looper looper, com.google.android.gms.common.k availability,
      Map<com.google.android.gms.common.api.h<?>, com.google.android.gms.common.api.j> clients,
      com.google.android.gms.common.internal.at settings, Map<com.google.android.gms.common.api.a_2<?>, Boolean> optionalApis,
      com.google.android.gms.common.api.f<? extends ew, ex> builder, ArrayList<ao> callbacks,
      bs statusCallbacks, boolean allowResolution) {
      this.f = lock;
      this.g = looper;
      this.i = lock.newCondition();
      this.h = availability;
      this.e = statusCallbacks;
      this.c = optionalApis;
      this.j = settings;
      this.k = allowResolution;
      HashMap apisByKey = new HashMap();
      Iterator apiIterator = optionalApis.keySet().iterator();

      while(apiIterator.hasNext()) {
         com.google.android.gms.common.api.a_2 api = (com.google.android.gms.common.api.a_2)apiIterator.next();
         apisByKey.put(api.c(), api);
      }

      HashMap callbacksByApi = new HashMap();
      int index = 0;

      for(int size = callbacks.size(); index < size; ++index) {
         ao callback = (ao)callbacks.get(index);
         callbacksByApi.put(callback.a, callback);
      }

      boolean anySignIn = false;
      boolean allSignIn = true;
      boolean requiredSignIn = false;
      Iterator entryIterator = clients.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Map.Entry entry = (Map.Entry)entryIterator.next();
         com.google.android.gms.common.api.a_2 api = (com.google.android.gms.common.api.a_2)apisByKey.get(entry.getKey());
         com.google.android.gms.common.api.j client = (com.google.android.gms.common.api.j)entry.getValue();
         if (client.e()) {
            anySignIn = true;
            // Each client key must map to an API present in optionalApis, or this unboxing throws.
            if (!((Boolean)this.c.get(api)).booleanValue()) {
               requiredSignIn = true;
            }
         } else {
            allSignIn = false;
         }

         au connection = new au(context, api, looper, client, (ao)callbacksByApi.get(api), settings, builder);
         this.a.put((com.google.android.gms.common.api.h)entry.getKey(), connection);
         // Only these connections take part in the second phase that ay reports into p.
         if (client.d()) {
            this.b.put((com.google.android.gms.common.api.h)entry.getKey(), connection);
         }
      }

      // Set only when some, but not all, clients report e() and every such client is optional.
      this.l = anySignIn && !allSignIn && !requiredSignIn;
      this.d = cb.a();
   }

   /**
    * Returns null until results exist in o, or when the key has no connection.
    */
   private final ConnectionResult a(com.google.android.gms.common.api.h<?> key) {
      this.f.lock();

      try {
         au connection = (au)this.a.get(key);
         if (this.o != null && connection != null) {
            ConnectionResult result = (ConnectionResult)this.o.get(connection.b());
            return result;
         }
      } finally {
         this.f.unlock();
      }

      return null;
   }

   /**
    * A failed result is swapped for code 16 only when the API is optional, its client reports e(),
    * and h accepts the code.
    */
   final boolean a(au<?> connection, ConnectionResult result) {
      return !result.b() && !result.a() && ((Boolean)this.c.get(connection.a())).booleanValue() && connection.e().e() && this.h.a(result.c());
   }

   @Override
   public final ConnectionResult a(long timeout, TimeUnit unit) {
      this.a();
      long remaining = unit.toNanos(timeout);

      try {
         while(true) {
            if (this.e()) {
               if (remaining <= 0L) {
                  this.b();
                  return new ConnectionResult(14, null);
               }

               // awaitNanos returns the time left, so the budget shrinks across wakeups.
               remaining = this.i.awaitNanos(remaining);
               continue;
            }

            if (this.c()) {
               return ConnectionResult.a;
            }

            if (this.r != null) {
               return this.r;
            }

            // Reached when neither connecting nor connected and no failure was recorded, for
            // example after b().
            return new ConnectionResult(13, null);
         }
      } catch (InterruptedException interrupted) {
         Thread.currentThread().interrupt();
         return new ConnectionResult(15, null);
      }
   }

   public final ConnectionResult a(com.google.android.gms.common.api.a_2<?> api) {
      return this.a(api.c());
   }

   @Override
   public final <A extends com.google.android.gms.common.api.g, R extends com.google.android.gms.common.api.y, T extends ae<R, A>> T a(T call) {
      // c(call) has already completed the call with status 4.
      if (this.k && this.c(call)) {
         return call;
      } else {
         if (!this.c()) {
            // Queued until connected; g() replays the queue in order, and b() fails it instead.
            this.m.add(call);
         } else {
            this.e.e.a(call);
            call = this.a.get(call.b()).a(call);
         }

         return call;
      }
   }

   @Override
   public final void a() {
      this.f.lock();

      try {
         // A repeat call while connecting or connected is a no-op.
         if (this.n) {
            return;
         }

         this.n = true;
         this.o = null;
         this.p = null;
         this.q = null;
         this.r = null;
         this.d.c();
         // Old results are cleared first so a stale o or r cannot satisfy c() or e(). ax runs on
         // looper g.
         this.d.a(this.a.values()).a(new ec(this.g), new ax(this));
      } finally {
         this.f.unlock();
      }

   }

   @Override
   public final void a(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
   }

   @Override
   public final <A extends com.google.android.gms.common.api.g, T extends ae<? extends com.google.android.gms.common.api.y, A>> T b(T call) {
      com.google.android.gms.common.api.h key = call.b();
      // Unlike a(call), this never queues, so it runs even before a connection exists.
      if (!this.k || !this.c(call)) {
         this.e.e.a(call);
         call = this.a.get(key).b(call);
      }

      return call;
   }

   @Override
   public final void b() {
      this.f.lock();

      try {
         // Clearing n makes late ax and ay callbacks drop their results.
         this.n = false;
         this.o = null;
         this.p = null;
         if (this.q != null) {
            this.q.a();
            this.q = null;
         }

         this.r = null;

         while(!this.m.isEmpty()) {
            ae call = (ae)this.m.remove();
            call.a((dp)null);
            call.e();
         }

         // Wakes any thread blocked in the timed connect.
         this.i.signalAll();
      } finally {
         this.f.unlock();
      }

   }

   @Override
   public final boolean c() {
      boolean connected = true;
      this.f.lock();

      boolean result;
      try {
         if (this.o == null || this.r != null) {
            connected = false;
         }

         result = connected;
      } finally {
         this.f.unlock();
      }

      return result;
   }

   @Override
   public final void d() {
   }

   public final boolean e() {
      this.f.lock();

      boolean connecting;
      try {
         if (this.o == null && this.n) {
            connecting = true;
            return connecting;
         }

         connecting = false;
      } finally {
         this.f.unlock();
      }

      return connecting;
   }

   /**
    * Scopes are those from j.c() plus the per-API scopes of every API whose result is b(); with no
    * settings the set is empty.
    */
   final void f() {
      if (this.j == null) {
         this.e.c = Collections.emptySet();
      } else {
         HashSet scopes = new HashSet(this.j.c());
         Map settingsByApi = this.j.e();
         Iterator iterator = settingsByApi.keySet().iterator();

         while(iterator.hasNext()) {
            com.google.android.gms.common.api.a_2 api = (com.google.android.gms.common.api.a_2)iterator.next();
            ConnectionResult result = this.a(api);
            if (result != null && result.b()) {
               scopes.addAll(((com.google.android.gms.common.internal.au)settingsByApi.get(api)).a);
            }
         }

         this.e.c = scopes;
      }
   }

   /**
    * Drains queued calls first-in first-out before e.a(null) is called.
    */
   final void g() {
      while(!this.m.isEmpty()) {
         this.b((ae)this.m.remove());
      }

      this.e.a((Bundle)null);
   }

   // Picks the failure with the lowest priority value; a code 4 failure is preferred only
   // when its priority is strictly lower than that of the best other failure.
   final ConnectionResult h() {
      int deferredPriority = 0;
      ConnectionResult deferredFailure = null;
      int failurePriority = 0;
      ConnectionResult failure = null;
      Iterator iterator = this.a.values().iterator();

      while(iterator.hasNext()) {
         au connection = (au)iterator.next();
         com.google.android.gms.common.api.a_2 api = connection.a();
         // Every connection in a must have an entry in o here, or the unboxing below throws.
         ConnectionResult result = (ConnectionResult)this.o.get(connection.b());
         // Required APIs count on any failure. Optional APIs count only if the result is a() or h
         // accepts its code.
         if (!result.b() && (!((Boolean)this.c.get(api)).booleanValue() || result.a() || this.h.a(result.c()))) {
            if (result.c() == 4 && this.k) {
               int priority = api.a().a();
               if (deferredFailure == null || deferredPriority > priority) {
                  deferredPriority = priority;
                  deferredFailure = result;
               }
            } else {
               int priority = api.a().a();
               if (failure == null || failurePriority > priority) {
                  failure = result;
                  failurePriority = priority;
               }
            }
         }
      }

      // With priorities failure 2 and deferred 3, failure wins. With 5 and 3, the code 4 result
      // wins. A tie goes to failure.
      if (failure == null || deferredFailure == null || failurePriority <= deferredPriority) {
         deferredFailure = failure;
      }

      return deferredFailure;
   }

   private final <T extends ae<? extends com.google.android.gms.common.api.y, ? extends com.google.android.gms.common.api.g>> boolean c(T call) {
      com.google.android.gms.common.api.h key = call.b();
      ConnectionResult result = this.a(key);
      // Code 4 results stop the call here, and it is given a code 4 status instead of running.
      if (result != null && result.c() == 4) {
         Status status = new Status(4, null, this.d.a(this.a.get(key).b(), System.identityHashCode(this.e)));
         call.a(status);
         return true;
      } else {
         return false;
      }
   }
}
