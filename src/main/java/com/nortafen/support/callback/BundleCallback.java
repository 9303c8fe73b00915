/*
 * Marker callback whose event payload is an Android Bundle.
 */
package com.nortafen.support.callback;

import android.os.Bundle;

public interface BundleCallback extends Callback<Bundle> {

}
