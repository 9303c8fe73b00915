package com.nortafen.support.callback;

/**
 * Called back when authentication has succeeded.
 */
public interface AuthSucceededCallback extends Callback<Void> {

}
