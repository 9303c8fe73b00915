package standin;

import com.nortafen.support.crypto.Crypto;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.EdECPrivateKey;
import java.security.interfaces.EdECPublicKey;
import java.security.interfaces.XECPrivateKey;
import java.security.interfaces.XECPublicKey;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;

import javax.crypto.KeyAgreement;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the app's native crypto libraries (stlport_shared and cert_crypto_jni), which aren't in the project: a
 * Robolectric shadow of support/crypto/Crypto's native methods, registered for every run and test by
 * robolectric.properties. It does their work with the JDK: X25519 key agreement, Ed25519 signing keys, CRC-16.
 *
 * The certificate bundle is laid out as Crypto.generateKeyBundle reads it: device UUID (16 bytes, most significant
 * word first), X25519 public key (32), X25519 private key (32), Ed25519 public signing key (32), Ed25519 private signing
 * key (64: seed then public key), the public and private certificate lengths (2 bytes each, little-endian), then the
 * public certificate (the UUID and the X25519 public key) and the private certificate (the X25519 private key, which
 * the app uses as its device key).
 */
@Implements(Crypto.class)
public class ShadowCrypto {

    @Implementation
    protected static void __staticInitializer__() {
        // the native libraries are not loaded
    }

    @Implementation
    protected static byte[] createCertificateJNI(long uuidMSWord, long uuidLSWord, byte[] entropy) {
        try {
            KeyPair agreement = KeyPairGenerator.getInstance("X25519", "SunEC").generateKeyPair();
            KeyPair signing = KeyPairGenerator.getInstance("Ed25519", "SunEC").generateKeyPair();
            byte[] publicKey = littleEndian(((XECPublicKey) agreement.getPublic()).getU());
            byte[] privateKey = ((XECPrivateKey) agreement.getPrivate()).getScalar().get();
            byte[] publicSigningKey = edPublic((EdECPublicKey) signing.getPublic());
            byte[] seed = ((EdECPrivateKey) signing.getPrivate()).getBytes().get();
            byte[] uuid = ByteBuffer.allocate(16).putLong(uuidMSWord).putLong(uuidLSWord).array();
            byte[] publicCertificate = ByteBuffer.allocate(48).put(uuid).put(publicKey).array();
            return ByteBuffer.allocate(180 + publicCertificate.length + privateKey.length).order(ByteOrder.LITTLE_ENDIAN)
                    .put(uuid).put(publicKey).put(privateKey).put(publicSigningKey).put(seed).put(publicSigningKey)
                    .putShort((short) publicCertificate.length).putShort((short) privateKey.length)
                    .put(publicCertificate).put(privateKey).array();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * X25519 of one side's public key and the other side's private key; the app's callers pass the public key first. A
     * longer value is a certificate that ends in the key (a lock's hardware certificate, which the app passes whole).
     */
    @Implementation
    protected static byte[] createCurve25519SharedSecret(byte[] publicKey, byte[] privateKey) {
        return sharedSecret(publicKey, privateKey);
    }

    public static byte[] sharedSecret(byte[] publicKey, byte[] privateKey) {
        try {
            KeyFactory keys = KeyFactory.getInstance("X25519", "SunEC");
            byte[] u = java.util.Arrays.copyOfRange(publicKey, publicKey.length - 32, publicKey.length);
            u[31] &= 0x7f;
            KeyAgreement agreement = KeyAgreement.getInstance("X25519", "SunEC");
            agreement.init(keys.generatePrivate(new XECPrivateKeySpec(NamedParameterSpec.X25519, privateKey)));
            agreement.doPhase(keys.generatePublic(new XECPublicKeySpec(NamedParameterSpec.X25519, fromLittleEndian(u))), true);
            return agreement.generateSecret();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF. */
    @Implementation
    public static short computeCRC(byte[] messageBytes) {
        int crc = 0xFFFF;
        for (byte b : messageBytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) crc;
    }

    /** A new X25519 key pair as raw keys: public key, then private key. */
    public static byte[][] newKeyPair() {
        try {
            KeyPair pair = KeyPairGenerator.getInstance("X25519", "SunEC").generateKeyPair();
            return new byte[][]{littleEndian(((XECPublicKey) pair.getPublic()).getU()),
                    ((XECPrivateKey) pair.getPrivate()).getScalar().get()};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] edPublic(EdECPublicKey key) {
        byte[] y = littleEndian(key.getPoint().getY());
        if (key.getPoint().isXOdd()) y[31] |= (byte) 0x80;
        return y;
    }

    private static byte[] littleEndian(BigInteger value) {
        byte[] big = value.toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < 32 && i < big.length; i++) out[i] = big[big.length - 1 - i];
        return out;
    }

    private static BigInteger fromLittleEndian(byte[] bytes) {
        byte[] big = new byte[bytes.length + 1];
        for (int i = 0; i < bytes.length; i++) big[big.length - 1 - i] = bytes[i];
        return new BigInteger(big);
    }
}
