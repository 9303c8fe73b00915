package com.nortafen.support.handshake.protocol;

import android.util.Base64;

import com.nortafen.support.callback.EventBus;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.Transport;
import com.nortafen.support.device.tlv.TlvMessage;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.state.StateCallback;

public class DeviceCertificateHandler {
    private final Transport keyProvider;
    private final SecureDevice dataDelegate;
    private final EventBus callbackManager;
    private final DeviceInfo2 connectionInfo;
    private final CertificateBuilder certificateBuilder;
    private final CertificateVerifier certificateVerifier;
    private byte[] pendingCertificate;
    private byte[] pendingResponse;
    /**
     * Package-private so EncodedKeyCallback can set it. It is null until the callback fires.
     */
    String encodedKey;

    public DeviceCertificateHandler(Transport keyProvider, SecureDevice dataDelegate, EventBus
            callbackManager, DeviceInfo2 connectionInfo, CertificateBuilder certificateBuilder,
                                    CertificateVerifier certificateVerifier) {
        this.keyProvider = keyProvider;
        this.dataDelegate = dataDelegate;
        this.callbackManager = callbackManager;
        this.connectionInfo = connectionInfo;
        this.certificateBuilder = certificateBuilder;
        this.certificateVerifier = certificateVerifier;
    }

    public void appendCertificate(StateCallback machine) {
        pendingCertificate = ByteUtils.concat(pendingCertificate, keyProvider.getLastReceived());
    }

    /**
     * A failed verification or a handled status ends the session. Otherwise the peer's key is
     * stored for signing and its 0x9a challenge is passed on. The answer arrives later through
     * EncodedKeyCallback.
     */
    public void processCertificate(StateCallback machine) {
        TlvMessage certificate = new TlvMessage(pendingCertificate);
        pendingCertificate = null;
        boolean isValid = certificateVerifier.verifyCertificate(certificate);
        if (!isValid) {
            machine.finish();
        } else {
            boolean statusHandled = CertificateStatusChecker.dispatchStatusByte(connectionInfo, dataDelegate, callbackManager, certificate.getFlags());
            if (statusHandled) {
                machine.finish();
            } else {
                byte[] firmwareKey = certificate.getValue((byte) 0x17);
                connectionInfo.setFirmwareKey(firmwareKey);
                byte[] challenge = certificate.getValue((byte) 0x9a);
                // The machine is marked as processing before sendPacket, because the reply comes
                // back through a callback.
                machine.processing();
                String name = dataDelegate.getDeviceName(connectionInfo.getDeviceId());
                dataDelegate.sendPacket(connectionInfo.getDeviceId().toString(), name, challenge, new
                        EncodedKeyCallback(this));
            }
        }
    }

    public void appendResponse(StateCallback machine) {
        pendingResponse = ByteUtils.concat(pendingResponse, keyProvider.getLastReceived());
    }

    /**
     * Whether the answer to the challenge has arrived decides the next step: needsResponse while
     * encodedKey is null, responseReady once it is set.
     */
    public void processResponse(StateCallback machine) {
        TlvMessage certificate = new TlvMessage(pendingResponse);
        pendingResponse = null;
        boolean isValid = certificateVerifier.verifyCertificate(certificate);
        if (!isValid) {
            machine.finish();
        } else {
            boolean statusHandled = CertificateStatusChecker.dispatchStatusByte(connectionInfo, dataDelegate, callbackManager, certificate.getFlags());
            if (statusHandled) {
                machine.finish();
            } else {
                byte[] firmwareKey = certificate.getValue((byte) 0x17);
                connectionInfo.setFirmwareKey(firmwareKey);
                if (encodedKey == null) {
                    machine.needsResponse();
                } else {
                    machine.responseReady();
                }
            }
        }
    }

    /**
     * Each send reads the pairing key at call time, so a resend carries whatever nonce was
     * refreshed before it.
     */
    public void sendCertificateResult(StateCallback machine) {
        TlvMessage certificate = certificateBuilder.buildCertificate();
        certificate.setByte((byte) 0xb6, (byte) 0x3a);
        certificateVerifier.signCertificate(certificate);
        byte[] response = certificate.serialize();
        keyProvider.send(response);
    }

    public void resendCertificateResult(StateCallback machine) {
        sendCertificateResult(machine);
    }

    /**
     * Requires encodedKey to be set, and it must be Base64 without line wraps.
     */
    public void sendEncodedCertificate(StateCallback machine) {
        TlvMessage certificate = certificateBuilder.buildCertificate();
        certificate.setValue((byte) 0x9a, Base64.decode(encodedKey, Base64.NO_WRAP));
        certificateVerifier.signCertificate(certificate);
        byte[] response = certificate.serialize();
        keyProvider.send(response);
    }
}
