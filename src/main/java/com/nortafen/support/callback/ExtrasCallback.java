/*
 * Bundle-typed callback that DeviceProtocol publishes with a null event when a request is
 * rejected.
 */
package com.nortafen.support.callback;

import android.os.Bundle;

public interface ExtrasCallback extends Callback<Bundle> {

}
