/*
 * Keeps a single DeviceInfo value as JSON in a KeyValueStore, using JsonStore.
 */
package com.nortafen.lockstore;

import com.nortafen.apiandroidclient.model.DeviceInfo;

public class DeviceInfoStore extends JsonStore<DeviceInfo> {

    public DeviceInfoStore(KeyValueStore storage) {
        super(storage, DeviceInfo.class);
    }

}
