/*
 * Payload-free callback that DeviceProtocol.setQuota publishes with null right after onStarted.
 */
package com.nortafen.support.callback;

public interface StartedCallback extends Callback<Void> {

}
