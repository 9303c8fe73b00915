package com.nortafen.support.callback;

/**
 * Called back when an authentication attempt has failed.
 */
public interface AuthFailedCallback extends Callback<Void> {

}
