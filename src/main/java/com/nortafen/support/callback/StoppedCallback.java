/*
 * Payload-free callback for a stop notification; its Void event is null.
 */
package com.nortafen.support.callback;

public interface StoppedCallback extends Callback<Void> {

}
