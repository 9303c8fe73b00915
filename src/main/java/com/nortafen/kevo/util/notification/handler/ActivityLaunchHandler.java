/*
 * Handler that ignores the bundle's contents and, when chosen, sends a RegisterGcmRequest through
 * SocketConnector using the stored Context. DispatcherFactory pairs it with the empty-alert
 * filter, so it runs for notifications that carry no alert text.
 */
package com.nortafen.kevo.util.notification.handler;

import android.content.Context;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.RegisterGcmRequest;
import com.nortafen.kevo.util.notification.filter.AlertFilter;

public class ActivityLaunchHandler extends NotificationHandler {
    public Context context;

    public ActivityLaunchHandler(final Context context, final AlertFilter filter) {
        super(filter);
        this.context = context;
    }

    @Override
    public void handle() {
        RegisterGcmRequest registerRequest = new RegisterGcmRequest();
        SocketConnector.executeRequest(context, registerRequest);
    }

}
