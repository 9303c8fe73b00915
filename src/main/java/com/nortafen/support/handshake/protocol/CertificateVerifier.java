package com.nortafen.support.handshake.protocol;

import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.tlv.ChallengeVerifier;
import com.nortafen.support.device.tlv.TlvMessage;
import com.nortafen.support.logging.DescribableWrapper;
import com.nortafen.support.logging.Logger;

public final class CertificateVerifier {
    private final DeviceInfo2 connectionInfo;
    private final CryptoProvider cryptoDelegate;

    public CertificateVerifier(DeviceInfo2 connectionInfo, CryptoProvider cryptoDelegate) {
        this.connectionInfo = connectionInfo;
        this.cryptoDelegate = cryptoDelegate;
    }

    /**
     * An incoming message is checked with the current MAC key against our pairing key. Both keys
     * are read at call time, so they must be set before the call.
     */
    public final boolean verifyCertificate(TlvMessage certificate) {
        DescribableWrapper wrapper = new DescribableWrapper(certificate);
        Logger.logDescribable(wrapper);
        ChallengeVerifier chal = new ChallengeVerifier(cryptoDelegate, connectionInfo.getMacKey
                ());
        boolean authed = chal.verifyAuth(certificate, connectionInfo.getPairingKey());
        if (!authed) {
            Logger.error("Unable to verify certificate signature!");
        }
        return authed;
    }

    /**
     * Outgoing messages are signed with the peer's firmware key. That key must be stored from the
     * last received 0x17 before this is called.
     */
    public final void signCertificate(TlvMessage certificate) {
        ChallengeVerifier chal = new ChallengeVerifier(cryptoDelegate, connectionInfo.getMacKey());
        chal.encodeAuth(certificate, connectionInfo.getFirmwareKey());
        DescribableWrapper wrapper = new DescribableWrapper(certificate);
        Logger.logDescribable(wrapper);
    }

}
