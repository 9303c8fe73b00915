package com.nortafen.support.callback;

import com.nortafen.support.callback.event.CodeEvent;

/**
 * Receives an instance of {@link CodeEvent} carrying an error code.
 */
public interface ErrorCallback extends Callback<CodeEvent> {

}
