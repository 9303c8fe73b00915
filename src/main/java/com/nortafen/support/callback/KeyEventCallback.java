/*
 * Callback receiving KeyEvent2, which wraps the KeyType involved.
 */
package com.nortafen.support.callback;

import com.nortafen.support.callback.event.KeyEvent2;

public interface KeyEventCallback extends Callback<KeyEvent2> {

}
