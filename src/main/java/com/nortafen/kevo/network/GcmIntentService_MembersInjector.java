/*
 * Implements Dagger's MembersInjector for GcmIntentService. It keeps a provider of
 * NotificationDispatcher and, when injectMembers is called, fills the service's gcmHandler field
 * from it.
 */
package com.nortafen.kevo.network;

import com.nortafen.kevo.util.notification.NotificationDispatcher;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GcmIntentService_MembersInjector implements MembersInjector<GcmIntentService> {
   private static final boolean assertionsDisabled;
   private final Provider<NotificationDispatcher> gcmHandlerProvider;

   static {
      // true when assertions are disabled for this class
      boolean disabled;
      // desiredAssertionStatus tells whether assertions are enabled for this class. The stored
      // flag is its negation.
      if(!GcmIntentService_MembersInjector.class.desiredAssertionStatus()) {
         disabled = true;
      } else {
         disabled = false;
      }

      assertionsDisabled = disabled;
   }

   public GcmIntentService_MembersInjector(Provider<NotificationDispatcher> gcmHandlerProvider) {
      // This null check runs only when assertions are enabled. Otherwise a null provider is stored
      // as it is.
      if(!assertionsDisabled && gcmHandlerProvider == null) {
         throw new AssertionError();
      } else {
         this.gcmHandlerProvider = gcmHandlerProvider;
      }
   }

   public static MembersInjector<GcmIntentService> create(Provider<NotificationDispatcher> gcmHandlerProvider) {
      return new GcmIntentService_MembersInjector(gcmHandlerProvider);
   }

   @Override
   public void injectMembers(GcmIntentService instance) {
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // get() is called on each injection, so the service receives whatever instance the
         // provider yields at that moment.
         instance.gcmHandler = this.gcmHandlerProvider.get();
      }
   }
}
