/*
 * Exposes a NotificationServiceInjector, whose inject method takes a GcmIntentService.
 */
package com.nortafen.kevo.util.notification;

public interface InjectorComponent {
    NotificationServiceInjector getInjector();
}
