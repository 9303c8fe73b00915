/*
 * Receives each text message forwarded from the socket.
 */
package com.nortafen.apiandroidclient;

public interface MessageListener {
    void onMessage(String message);
}
