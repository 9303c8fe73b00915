/*
 * withContext returns the builder for chaining before build creates the AppComponent2.
 */
package com.nortafen.kevo.util;

import android.content.Context;

public interface AppComponentBuilder2 {
    AppComponent2 build();
    AppComponentBuilder2 withContext(Context context);
}
