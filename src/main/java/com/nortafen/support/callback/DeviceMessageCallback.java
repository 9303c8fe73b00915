/*
 * Callback receiving HardwareInfo, which ProtocolHandler publishes for device message statuses.
 */
package com.nortafen.support.callback;

import com.nortafen.support.device.HardwareInfo;

public interface DeviceMessageCallback extends Callback<HardwareInfo> {

}
