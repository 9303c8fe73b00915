/*
 * Reads settings from a TLV message whose tag -73 holds a nested TLV block, and turns each inner
 * entry into a DeviceSetting.
 */
package com.nortafen.support.device.tlv;

import com.nortafen.support.device.DeviceSetting;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsDecoder extends TlvMessage {
    public SettingsDecoder(byte[] data) {
        super(data);
    }

    public List<DeviceSetting> listSettings() {
        byte[] settingValue = entries.get((byte) -73);
        Map<Byte, byte[]> resultMap = decoder.decode(settingValue);
        List<DeviceSetting> resultList = new ArrayList<>();
        for (Map.Entry<Byte, byte[]> entry : resultMap.entrySet()) {
            // The byte key widens to int with its sign, so tag -5 becomes setting type -5.
            resultList.add(new DeviceSetting(entry.getKey(), entry.getValue()));
        }
        return resultList;
    }
}
