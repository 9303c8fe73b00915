/*
 * Single-method contract for injecting into a GcmIntentService instance.
 */
package com.nortafen.kevo.util.notification;

import com.nortafen.kevo.network.GcmIntentService;

public interface NotificationServiceInjector {
    void inject(final GcmIntentService service);
}
