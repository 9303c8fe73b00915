/*
 * Callback receiving KeyPayloadEvent instances through its inherited onEvent method.
 */
package com.nortafen.support.callback;

import com.nortafen.support.callback.event.KeyPayloadEvent;

public interface KeyPayloadCallback extends Callback<KeyPayloadEvent> {

}
