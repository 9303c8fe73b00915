package com.nortafen.support.handshake.protocol;

import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.tlv.TlvMessage;
import com.nortafen.support.logging.HashUtils;

import java.util.UUID;

public final class CertificateBuilder {
    private final UUID uuid;
    private final DeviceInfo2 connectionInfo;

    public CertificateBuilder(UUID uuid, DeviceInfo2 connectionInfo) {
        this.uuid = uuid;
        this.connectionInfo = connectionInfo;
    }

    /**
     * Each outgoing message gets the current status under 0xb0, the current pairing key under 0x17
     * and a hash of the uuid under 0x31. It is built from connectionInfo at call time.
     */
    public final TlvMessage buildCertificate() {
        TlvMessage certificate = new TlvMessage();
        certificate.setByte((byte) 0x11, (byte) 0x70);
        certificate.setByte((byte) 0xb0, connectionInfo.getStatus());
        certificate.setValue((byte) 0x17, connectionInfo.getPairingKey());
        byte[] hashedUuid = HashUtils.hash(this.uuid);
        certificate.setValue((byte) 0x31, hashedUuid);
        return certificate;
    }

    public final TlvMessage buildDisconnectCertificate() {
        TlvMessage certificate = buildCertificate();
        // 0xb0 is set again to zero after buildCertificate set it to the status.
        certificate.setByte((byte) 0xb0, (byte) 0);
        return certificate;
    }
}
