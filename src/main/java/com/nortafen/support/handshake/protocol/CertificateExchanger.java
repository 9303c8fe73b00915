package com.nortafen.support.handshake.protocol;

import android.os.Bundle;

import com.nortafen.support.callback.BundleCallback;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.ExtrasCallback;
import com.nortafen.support.callback.StartedCallback;
import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.Transport;
import com.nortafen.support.device.tlv.TlvMessage;
import com.nortafen.support.keytype.KeyType;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.logging.DescribableWrapper;
import com.nortafen.support.logging.HashUtils;
import com.nortafen.support.logging.Logger;
import com.nortafen.support.state.StateCallback;

import java.util.UUID;

public class CertificateExchanger {
    private EventBus callbackManager;
    private Transport keyProvider;
    private CryptoProvider cryptoDelegate;
    private SecureDevice dataDelegate;
    private DeviceInfo2 connectionInfo;
    private final CertificateBuilder certificateBuilder;
    private final CertificateVerifier certificateVerifier;

    private byte[] pendingCertificate;
    private boolean sessionEstablished;

    public CertificateExchanger(EventBus callbackManager, Transport keyProvider, CryptoProvider
            cryptoDelegate, SecureDevice dataDelegate, DeviceInfo2 connectionInfo,
                                CertificateBuilder certificateBuilder, CertificateVerifier
                                        certificateVerifier) {
        this.callbackManager = callbackManager;
        this.keyProvider = keyProvider;
        this.cryptoDelegate = cryptoDelegate;
        this.dataDelegate = dataDelegate;
        this.connectionInfo = connectionInfo;
        this.certificateBuilder = certificateBuilder;
        this.certificateVerifier = certificateVerifier;
    }


    private void addCertificateFields(TlvMessage certificate) {
        byte[] publicKey = dataDelegate.getPublicKey();
        certificate.setValue((byte) 0x90, publicKey);
        byte[] machineCertificate = dataDelegate.getCertificate();
        certificate.setValue((byte) 0xa4, machineCertificate);
        byte[] commandKey = dataDelegate.readKey(connectionInfo.getDeviceId());
        certificate.setValue((byte) 0x93, commandKey);
    }

    /**
     * This is false when no key is stored. It is true only when the stored key, parsed as a
     * message, has counter 34.
     */
    private boolean isAcknowledged() {
        byte[] existingKey = dataDelegate.readKey(connectionInfo.getDeviceId());
        if (existingKey == null) {
            return false;
        }
        TlvMessage existingMessage = new TlvMessage(existingKey);
        if (existingMessage.getCounter() == 34) {
            return true;
        }
        return false;
    }

    public void appendCertificate(StateCallback machine) {
        pendingCertificate = ByteUtils.concat(pendingCertificate, keyProvider.getLastReceived());
    }

    public void processCertificate(StateCallback machine) {
        // The buffer is cleared right after parsing, so the next appendCertificate starts a new
        // message.
        TlvMessage tlvCertificate = new TlvMessage(pendingCertificate);
        DescribableWrapper wrapper = new DescribableWrapper(tlvCertificate);
        Logger.logDescribable(wrapper);
        pendingCertificate = null;
        byte[] macKey = tlvCertificate.getValue((byte) 0x72);
        if (macKey != null) {
            UUID lockId = HashUtils.hash(macKey);
            connectionInfo.setDeviceId(lockId);
        }
        // This is stored before signing because signCertificate signs with the firmware key.
        byte[] firmwareKey = tlvCertificate.getValue((byte) 0x17);
        connectionInfo.setFirmwareKey(firmwareKey);
        // This holds the pairing key that SessionHandler refreshed just before this call.
        byte[] nonce = connectionInfo.getPairingKey();
        // The 0x91 value becomes the signed certificate input. When it is absent, the result falls
        // back to the stored key or the counter.
        byte[] ivSeed = tlvCertificate.getValue((byte) 0x91);
        connectionInfo.setIvSeed(ivSeed);
        KeyMaterial keyMaterial = new KeyMaterial(nonce, firmwareKey);
        CertificateRequestBuilder certificateRequestBuilder = new CertificateRequestBuilder
                (dataDelegate, cryptoDelegate)
                .setSignedCertificate(ivSeed)
                .setSessionId(connectionInfo.getDeviceId())
                .setKeyMaterial(keyMaterial);
        CertificateResult result = certificateRequestBuilder.buildResult();
        sessionEstablished = result.isNewSession();
        byte[] finalKey = result.getKey();
        connectionInfo.setMacKey(finalKey);
        KeyType keyType = dataDelegate.getKeyType();
        // The status is 0 without a key type. It is also forced to 0 when no key was produced,
        // except for type 0x15.
        byte status = keyType != null ? keyType.getCode() : 0;
        if (status != 0x15 && finalKey == null) {
            status = 0;
        }
        connectionInfo.setStatus(status);
    }

    public void handleCertificateState(StateCallback machine) {
        boolean acknowledged = isAcknowledged();
        byte status = connectionInfo.getStatus();
        byte[] macKey = connectionInfo.getMacKey();
        TlvMessage certificate = certificateBuilder.buildCertificate();
        // Status 0x15 counts as an established session, so the certificate fields below are added.
        switch (status) {
            case (byte) 0x9b:
                byte[] privateKey = dataDelegate.getFirmwareHeader();
                certificate.setValue((byte) 0x60, privateKey);
                break;
            case 0x15:
                sessionEstablished = true;
                break;
        }
        // Fields must be added before signCertificate at the end, so that the signature covers
        // them.
        if (sessionEstablished || acknowledged) {
            addCertificateFields(certificate);
        }
        // Statuses not listed leave the machine unchanged, but the message is still sent.
        switch (status) {
            case 0x10:
            case 0x13:
            case 0x14:
            case 0x12:
                if (acknowledged) {
                    machine.sendPending();
                } else {
                    machine.waitForData();
                }
                break;
            case (byte) 0xff:
            case 0x15:
                machine.waitForData();
                break;
            case (byte) 0x9b:
                machine.acknowledge();
                break;
            case (byte) 0xb0:
                machine.disconnect();
                break;
        }
        switch (status) {
            case (byte) 0x9b:
                callbackManager.publish(StartedCallback.class, null);
                break;
            case 0x15:
                Bundle extras = new Bundle();
                if (connectionInfo.getIvSeed() != null) {
                    extras.putByteArray("com.nortafen.kevo.HARDWARE_CERTIFICATE_KEY", connectionInfo
                            .getIvSeed());
                    callbackManager.publish(BundleCallback.class, extras);
                } else {
                    extras.putInt("com.nortafen.kevo.CERT_RESULT_KEY", -11);
                    callbackManager.publish(ExtrasCallback.class, extras);
                }
                break;
        }
        // The key is stored under the device id only when the stored key did not already mark the
        // device as acknowledged.
        if (macKey != null && !acknowledged) {
            dataDelegate.storeKey(connectionInfo.getDeviceId(), macKey);
        }
        certificateVerifier.signCertificate(certificate);
        keyProvider.send(certificate.serialize());
    }
}
