/*
 * Dagger factory for LogoutHelper. Each get() builds a new helper from the Context its provider
 * returns. LogoutHelper's package-private constructor allows this only from within this package.
 */
package com.nortafen.kevo.network;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogoutHelper_Factory implements Factory<LogoutHelper> {
   private static final boolean assertionsDisabled;
   private final Provider<Context> contextProvider;

   static {
      // true when assertions are disabled for this class
      boolean disabled;
      if(!LogoutHelper_Factory.class.desiredAssertionStatus()) {
         disabled = true;
      } else {
         disabled = false;
      }

      assertionsDisabled = disabled;
   }

   public LogoutHelper_Factory(Provider<Context> contextProvider) {
      // As in the injector pattern, the null check applies only when assertions are enabled.
      if(!assertionsDisabled && contextProvider == null) {
         throw new AssertionError();
      } else {
         this.contextProvider = contextProvider;
      }
   }

   public static Factory<LogoutHelper> create(Provider<Context> contextProvider) {
      return new LogoutHelper_Factory(contextProvider);
   }

   @Override
   public LogoutHelper get() {
      // Nothing is cached, so two calls return two separate helpers.
      return new LogoutHelper(this.contextProvider.get());
   }
}
