/*
 * Key material and cipher helpers, backed partly by two native libraries loaded when the class
 * initializes. generateKeyBundle asks native code for a packed buffer and slices it into a UUID
 * plus Base64-encoded keys and certificates in a ContentValues. The RSA helpers lazily create,
 * then use, a 2048-bit key pair kept in the Android Keystore under a fixed alias, while the AES
 * helpers frame ciphertext with a random 16-byte IV in front. Each cipher helper returns null
 * instead of throwing when the cipher step fails.
 */
package com.nortafen.support.crypto;

import android.content.ContentValues;
import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class Crypto {

    static {
        // Loaded once, at class initialization, before any native method here can be called; a
        // missing library makes class initialization fail.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("cert_crypto_jni");
    }

    public static ContentValues generateKeyBundle() {
        UUID uuid = UUID.randomUUID();
        // 64 bytes from randomBytes go to native code along with the two halves of a fresh random
        // UUID.
        byte[] entropy = randomBytes(64);
        byte[] certificate = createCertificateJNI(uuid.getLeastSignificantBits(), uuid.getMostSignificantBits(), entropy);
        // Layout read back from the buffer: bytes 0-15 a big-endian UUID, then fixed-size key
        // fields, then two little-endian lengths at 176 and 178, and the two certificates packed
        // from 180.
        ByteBuffer uuidMSBytes = ByteBuffer.wrap(certificate, 0, 8);
        uuidMSBytes.order(ByteOrder.BIG_ENDIAN);

        ByteBuffer uuidLSBytes = ByteBuffer.wrap(certificate, 8, 8);
        uuidLSBytes.order(ByteOrder.BIG_ENDIAN);

        ContentValues keys = new ContentValues();
        keys.put("UUID", new UUID(uuidMSBytes.getLong(), uuidLSBytes.getLong()).toString());
        // Fixed slices: public key 16-47, private key 48-79, public signing key 80-111, private
        // signing key 112-175 (64 bytes).
        keys.put("PublicKey", Base64.encodeToString(certificate, 16, 32, Base64.NO_WRAP));
        keys.put("PrivateKey", Base64.encodeToString(certificate, 48, 32, Base64.NO_WRAP));
        keys.put("PublicSigningKey", Base64.encodeToString(certificate, 80, 32, Base64.NO_WRAP));
        keys.put("PrivateSigningKey", Base64.encodeToString(certificate, 112, 64, Base64.NO_WRAP));

        ByteBuffer buff = ByteBuffer.wrap(certificate, 176, 2);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        // The certificate lengths are little-endian, unlike the big-endian UUID words above.
        int publicCertificateLength = buff.getShort();

        buff = ByteBuffer.wrap(certificate, 178, 2);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        short privateCertificateLength = buff.getShort();

        keys.put("PublicCertificate", Base64.encodeToString(certificate, 180, publicCertificateLength, Base64.NO_WRAP));
        // The private certificate follows the public one directly; for example a public length of
        // 300 puts it at offset 480.
        keys.put("PrivateCertificate", Base64.encodeToString(certificate, 180 + publicCertificateLength, privateCertificateLength, Base64.NO_WRAP));

        return keys;
    }

    /**
     * Opens the Android Keystore, creating the key pair first if the alias is absent, and pairs
     * the stored certificate's public key with its private key; any failure is logged and yields
     * null.
     */
    private static KeyPair loadKeyPair(final Context context) {
        KeyPair kp;
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            if (!ks.containsAlias("kevo")) {
                createKeyPair(context);
            }
            KeyStore.PrivateKeyEntry pke = (KeyStore.PrivateKeyEntry) ks.getEntry("kevo", null);
            kp = new KeyPair(pke.getCertificate().getPublicKey(), pke.getPrivateKey());
        } catch (Exception e) {
            Log.e("Crypto", "Unable to load key pair", e);
            kp = null;
        }
        return kp;
    }

    private static void createKeyPair(final Context context) {
        try {
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            // Validity runs from the current time for 100 years.
            end.add(Calendar.YEAR, 100);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(
                    context).setSubject(new X500Principal("CN=kevo"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .setKeySize(2048)
                    .setAlias("kevo").build();

            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpg.initialize(spec);
            kpg.generateKeyPair();
        } catch (Exception e) {
            Log.e("Crypto", "Unable to create key pair", e);
        }
    }

    /**
     * Each loop hashes 256 fresh SecureRandom bytes with SHA-256 and copies up to 32 bytes of the
     * digest; for 40 bytes that is 32 from the first round and 8 from the second. If SHA-256 is
     * unavailable the array is filled straight from SecureRandom, and a count of 0 returns an
     * empty array.
     */
    public static byte[] randomBytes(int byteCount) {
        byte[] randomBytes = new byte[byteCount];
        int bytesRead = 0;
        SecureRandom rng = new SecureRandom();

        try {
            MessageDigest mgf1 = MessageDigest.getInstance("SHA-256");
            while (bytesRead < byteCount) {
                int read = 0;
                byte[] seed = new byte[256];
                rng.nextBytes(seed);
                byte[] iterationBytes = mgf1.digest(seed);
                // Trims the last round so the copy never runs past byteCount.
                if (bytesRead + iterationBytes.length > byteCount) {
                    read = byteCount - bytesRead;
                } else {
                    read = iterationBytes.length;
                }
                System.arraycopy(iterationBytes, 0, randomBytes, bytesRead, read);
                bytesRead += read;
            }
        } catch (NoSuchAlgorithmException e) {
            rng.nextBytes(randomBytes);
        }

        return randomBytes;
    }

    /**
     * Encrypts with the keystore public key using PKCS#1 v1.5 padding; null input returns null
     * without touching the keystore, and any failure, including a key pair that could not be
     * loaded, also returns null.
     */
    public static byte[] encryptWithRsa(final Context context, final byte[] data) {
        byte[] encryptedData = null;

        if (data != null) {
            try {
                KeyPair kp = loadKeyPair(context);
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.ENCRYPT_MODE, kp.getPublic());
                encryptedData = c.doFinal(data);
            } catch (Exception ignored) {
            }
        }

        return encryptedData;
    }

    /**
     * Reverses encryptWithRsa with the keystore private key, with the same null-for-null and
     * null-on-failure behaviour.
     */
    public static byte[] decryptWithRsa(final Context context, final byte[] data) {
        byte[] clearData = null;

        if (data != null) {
            try {
                KeyPair kp = loadKeyPair(context);
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, kp.getPrivate());
                clearData = c.doFinal(data);
            } catch (Exception ignored) {
            }
        }

        return clearData;
    }

    /**
     * Output is the 16-byte random IV followed by the ciphertext, and only the first 16 bytes of
     * key are used, giving AES-128. With NoPadding the input length must be a multiple of 16,
     * otherwise doFinal throws and null is returned; a 32-byte input yields 48 bytes.
     */
    public static byte[] encryptAes(final byte[] clearData, final byte[] key) {
        byte[] iv_combinedData = null;
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOfRange(key, 0, 16), cipher.getAlgorithm());
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            byte[] encryptedData = cipher.doFinal(clearData);

            iv_combinedData = new byte[iv.length + encryptedData.length];
            System.arraycopy(iv, 0, iv_combinedData, 0, iv.length);
            System.arraycopy(encryptedData, 0, iv_combinedData, iv.length, encryptedData.length);
        } catch (Exception ignored) {
        }

        return iv_combinedData;
    }

    public static byte[] decryptAes(final byte[] eitherData, final byte[] key) {
        // Splits input shaped like encryptAes output: first 16 bytes IV, the rest ciphertext.
        // These copies run outside the try, so input shorter than 16 bytes throws
        // IllegalArgumentException instead of returning null.
        byte[] iv = Arrays.copyOfRange(eitherData, 0, 16);
        byte[] encryptedData = Arrays.copyOfRange(eitherData, 16, eitherData.length);

        byte[] clearData = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOfRange(key, 0, 16), cipher.getAlgorithm());
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            clearData = cipher.doFinal(encryptedData);
        } catch (Exception ignored) {
        }

        return clearData;
    }

    /**
     * Returns the packed buffer that generateKeyBundle slices.
     */
    private static native byte[] createCertificateJNI(long uuidMSWord, long uuidLSWord, byte[] entropy);

    public static native byte[] createCurve25519SharedSecret(byte[] privateKey, byte[] publicKey);

    public static native short computeCRC(final byte[] messageBytes);
}
