/*
 * Callback receiving ConfigEvent payloads through its inherited onEvent method.
 */
package com.nortafen.support.callback;

import com.nortafen.support.callback.event.ConfigEvent;

public interface ConfigCallback extends Callback<ConfigEvent> {

}
