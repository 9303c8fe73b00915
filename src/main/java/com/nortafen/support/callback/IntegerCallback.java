/*
 * Callback whose event payload is a single boxed Integer.
 */
package com.nortafen.support.callback;

public interface IntegerCallback extends Callback<Integer> {

}
