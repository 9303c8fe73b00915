/*
 * Callback receiving CountEvent payloads through its inherited onEvent method.
 */
package com.nortafen.support.callback;

import com.nortafen.support.callback.event.CountEvent;

public interface CountCallback extends Callback<CountEvent> {

}
