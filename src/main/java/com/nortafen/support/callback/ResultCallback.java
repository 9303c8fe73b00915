/*
 * HardwareInfo callback published when op 4 reports status 1 with a nonzero counter.
 */
package com.nortafen.support.callback;

import com.nortafen.support.device.HardwareInfo;

public interface ResultCallback extends Callback<HardwareInfo> {

}
