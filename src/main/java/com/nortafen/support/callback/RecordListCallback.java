/*
 * Callback receiving a whole list of DeviceSetting records in one event.
 */
package com.nortafen.support.callback;

import com.nortafen.support.device.DeviceSetting;

import java.util.List;

public interface RecordListCallback extends Callback<List<DeviceSetting>> {

}
