/*
 * Adds a client id, a client secret and a context-based setup step to account loading.
 */
package com.nortafen.apiandroidclient;

import android.content.Context;

public interface AuthProvider extends AccountSource {
    String getClientId();

    String getClientSecret();

    void initialize(Context context);
}
