package com.nortafen.support.device.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nortafen.support.crypto2.DefaultCryptoProvider;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.PhoneRunner;
import standin.lock.StandInLock;

/** The lock protocol's signatures (0x22): the phone's side against the lock's, keyed by the session key. */
@RunWith(PhoneRunner.class)
public class ChallengeVerifierTest {
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = bytes(32), lockNonce = bytes(32), phoneNonce = bytes(32);

    @Test
    public void theLocksSignatureIsAcceptedAndAWrongKeyOrAChangedFieldIsRefused() {
        Map<Integer, byte[]> fields = new LinkedHashMap<>();
        fields.put(0xBD, new byte[]{1});
        fields.put(0x17, lockNonce);
        fields.put(0xBC, new byte[]{0, 0, 0, 2});
        byte[] unsigned = StandInLock.encode(fields);
        fields.put(0x22, StandInLock.signature(unsigned, key, phoneNonce));
        byte[] signed = StandInLock.encode(fields);

        assertTrue(new ChallengeVerifier(new DefaultCryptoProvider(), key).verifyAuth(new TlvMessage(signed), phoneNonce));
        assertFalse(new ChallengeVerifier(new DefaultCryptoProvider(), bytes(32)).verifyAuth(new TlvMessage(signed), phoneNonce));
        assertFalse(new ChallengeVerifier(new DefaultCryptoProvider(), key).verifyAuth(new TlvMessage(signed), lockNonce));
        signed[signed.length - 36] ^= 1; // the bolt position
        assertFalse(new ChallengeVerifier(new DefaultCryptoProvider(), key).verifyAuth(new TlvMessage(signed), phoneNonce));
    }

    @Test
    public void thePhonesSignatureCoversItsMessageXoredWithTheLocksNonce() {
        TlvMessage message = new TlvMessage();
        message.setByte((byte) 0x11, (byte) 0x70);
        message.setByte((byte) 0xB0, (byte) 0x14);
        message.setValue((byte) 0x17, phoneNonce);
        byte[] unsigned = message.serialize();
        assertTrue(new ChallengeVerifier(new DefaultCryptoProvider(), key).encodeAuth(message, lockNonce));
        assertArrayEquals(StandInLock.signature(unsigned, key, lockNonce), message.getValue((byte) 0x22));
        assertFalse(new ChallengeVerifier(new DefaultCryptoProvider(), null).encodeAuth(new TlvMessage(), lockNonce));
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
