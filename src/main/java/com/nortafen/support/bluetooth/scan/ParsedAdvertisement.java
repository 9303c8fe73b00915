package com.nortafen.support.bluetooth.scan;

import java.util.UUID;

@SuppressWarnings("WeakerAccess")
class ParsedAdvertisement {
    int type;
    UUID serviceUuid;
    //Trailing byte or int following the UUID, depending on the payload length
    int value;

    public UUID getUuid() {
        return serviceUuid;
    }
    public int getValue() {
        return value;
    }
}
