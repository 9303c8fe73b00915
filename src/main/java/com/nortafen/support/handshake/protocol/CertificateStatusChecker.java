package com.nortafen.support.handshake.protocol;

import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.IntegerCallback;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.DeviceInfo2;

public final class CertificateStatusChecker {
    // returns true when the status byte ends the exchange
    public static final boolean dispatchStatusByte(DeviceInfo2 connectionInfo, SecureDevice
            dataDelegate, EventBus callbackManager, byte status) {
        boolean statusHandled = false;
        // Status 0xf0 deletes the stored key for the device. Statuses 0x00 and 0xf1 to 0xf5 are
        // published as an integer. All other statuses, including 0x01 and 0x02, return false and
        // leave the next step to the caller.
        switch (status) {
            case (byte) 0xf0:
                dataDelegate.deleteKey(connectionInfo.getDeviceId());
                statusHandled = true;
                break;
            case 0x00:
            case (byte) 0xf5:
            case (byte) 0xf4:
            case (byte) 0xf3:
            case (byte) 0xf2:
            case (byte) 0xf1:
                callbackManager.publish(IntegerCallback.class, status);
                statusHandled = true;
                break;
            case (byte) 0xfd:
            case (byte) 0xfe:
            case (byte) 0xfc:
            case (byte) 0xfa:
            case (byte) 0xfb:
            case (byte) 0xf9:
            case (byte) 0xf8:
            case (byte) 0xf7:
            case (byte) 0xf6:
            case (byte) 0xff:
            case 0x01:
            case 0x02:
                break;
            default:
                break;
        }
        return statusHandled;
    }
}
