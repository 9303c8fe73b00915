/*
 * Exposes a token and a secret string.
 */
package com.nortafen.apiandroidclient;

public interface Credentials {
    String getToken();

    String getSecret();
}
