/*
 * Payload-free callback; its Void event can only be null.
 */
package com.nortafen.support.callback;

public interface FinishedCallback extends Callback<Void> {

}
