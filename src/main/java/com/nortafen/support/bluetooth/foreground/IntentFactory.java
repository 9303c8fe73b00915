/*
 * Builds an explicit Intent aimed at the given component class within the given context.
 */
package com.nortafen.support.bluetooth.foreground;

import android.content.Context;
import android.content.Intent;

public class IntentFactory {
    public Intent newIntent(Context context, Class<?> service) {
        return new Intent(context, service);
    }
}
