/*
 * Callback receiving DeviceInfoEvent; SecureDevice.sendPacket takes one as its last argument.
 */
package com.nortafen.support.callback;

import com.nortafen.support.callback.event.DeviceInfoEvent;

public interface PacketSink extends Callback<DeviceInfoEvent> {

}
