/*
 * Holds one account's client id, user id, auth token, signing key and device salt, and converts
 * them to and from one storage string. serialize writes the format parse reads: five Base64 tokens
 * joined by single spaces, where the last two are encrypted through Crypto when that succeeds and
 * plain Base64 text otherwise. After a parse of either form, the signing key and salt are Base64
 * strings of raw bytes, which HmacSigner later decodes as its key. serialize also records in the
 * encrypted flag which form it wrote.
 */
package com.nortafen.apiandroidclient.accounts;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.nortafen.support.crypto.Crypto;

import lombok.SneakyThrows;

public class AccountCredentials {

    private String clientId = null;
    private String userId = null;
    private String authToken = null;
    private String signingKey = null;
    private String deviceSalt = null;

    /**
     * True when parse read, or serialize last wrote, the encrypted form; the public constructor
     * leaves it false.
     */
    private boolean encrypted = false;


    public static AccountCredentials parse(Context context, String accountCredentials) throws MalformedCredentialsException {

        // Base64 with NO_WRAP never contains a space, so one space can separate the tokens; at
        // least five tokens are needed, and any extra ones are ignored.
        String[] credentials = accountCredentials.split(" ");

        String clientId = decodeText(credentials[0]);
        String userId = decodeText(credentials[1]);
        String authToken = decodeText(credentials[2]);

        String encryptedSigningKey = credentials[3];
        String encryptedDeviceSalt = credentials[4];

        boolean encrypted = true;

        byte[] encSigningKey = decodeBytes(encryptedSigningKey);
        byte[] encDeviceSalt = decodeBytes(encryptedDeviceSalt);

        // A null from either decryption sends both values through the plain fallback below, so the
        // two are always read in the same form.
        byte[] signKey = Crypto.decryptWithRsa(context, encSigningKey);
        byte[] devSalt = Crypto.decryptWithRsa(context, encDeviceSalt);

        String signingKey;
        String deviceSalt;

        if(signKey == null || devSalt == null) {
            // Stored unencrypted: the values are Base64 of the plain text
            signingKey = decodeText(credentials[3]);
            deviceSalt = decodeText(credentials[4]);
            encrypted = false;
        } else {
            // Decrypted raw bytes are re-encoded as Base64, giving back the string serialize
            // decoded before encrypting it.
            signingKey = encodeBytes(signKey);
            deviceSalt = encodeBytes(devSalt);
        }

        return new AccountCredentials(clientId, userId, authToken, signingKey, deviceSalt, encrypted);
    }

    @SneakyThrows
    public static String serialize(Context context, AccountCredentials credentials) {

        String clientId = encodeText(credentials.clientId);
        String userId = encodeText(credentials.userId);
        String authToken = encodeText(credentials.authToken);

        String signingKey = credentials.getSigningKey();
        String deviceSalt = credentials.deviceSalt;

        // The key and salt must be valid Base64 here, because their raw bytes are what gets
        // encrypted.
        byte[] signKey = decodeBytes(signingKey);
        byte[] devSalt = decodeBytes(deviceSalt);

        byte[] enSignKey = Crypto.encryptWithRsa(context, signKey);
        byte[] enDevSalt = Crypto.encryptWithRsa(context, devSalt);

        String encryptedSigningKey;
        String encryptedDeviceSalt;

        // If either encryption returns null, both fall back to plain form: the Base64 string is
        // encoded again, e.g. a key "abc=" is stored as "YWJjPQ==", which decodeText in parse
        // turns back into "abc=".
        if(enSignKey == null || enDevSalt == null) {
            encryptedSigningKey = encodeText(signingKey);
            encryptedDeviceSalt = encodeText(deviceSalt);
            // The passed object is changed so that its flag matches the string just produced.
            credentials.encrypted = false;
        } else {
            encryptedSigningKey = encodeBytes(enSignKey);
            encryptedDeviceSalt = encodeBytes(enDevSalt);
            credentials.encrypted = true;
        }

        return clientId + " " +
                userId + " " +
                authToken + " " +
                encryptedSigningKey + " " +
                encryptedDeviceSalt;
    }

    private static String encodeText(@Nullable String str) throws MalformedCredentialsException {

        if(str == null) {
            throw new MalformedCredentialsException();
        }

        // getBytes here and new String in decodeText both use the platform default charset, so
        // text round-trips on the same platform.
        byte[] bytes = str.getBytes();

        return encodeBytes(bytes);
    }

    private static String encodeBytes(@Nullable byte[] bytes) throws MalformedCredentialsException {

        if(bytes == null) {
            throw new MalformedCredentialsException();
        }

        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static String decodeText(@Nullable String encodedText) throws MalformedCredentialsException {

        if(encodedText == null) {
            throw new MalformedCredentialsException();
        }

        byte[] bytes = decodeBytes(encodedText);

        return new String(bytes);
    }

    private static byte[] decodeBytes(@Nullable String encodedText) throws MalformedCredentialsException {

        if(encodedText == null) {
            throw new MalformedCredentialsException();
        }

        // Invalid Base64 makes Base64.decode throw the unchecked IllegalArgumentException, not
        // MalformedCredentialsException.
        byte[] bytes = Base64.decode(encodedText, Base64.NO_WRAP);

        return bytes;
    }

    public AccountCredentials(String clientId, String userId, String authToken, String signingKey) {
        this.clientId = clientId;
        this.userId = userId;
        this.authToken = authToken;
        this.signingKey = signingKey;

        String salt;

        try {

            // 64 random bytes encode to an 88-character salt (22 groups of four); a null from
            // randomBytes makes encodeBytes throw, leaving the salt null.
            byte[] randomBytes = Crypto.randomBytes(64);
            salt = encodeBytes(randomBytes);

        } catch (MalformedCredentialsException ex) {
            salt = null;
        }

        this.deviceSalt = salt;
    }

    /**
     * Used by parse to keep the stored salt instead of generating a new one, so getDeviceId stays
     * the same across loads.
     */
    private AccountCredentials(String clientId, String userId, String authToken, String signingKey,
                               String deviceSalt, boolean encrypted) {
        this.clientId = clientId;
        this.userId = userId;
        this.authToken = authToken;
        this.signingKey = signingKey;
        this.deviceSalt = deviceSalt;
        this.encrypted = encrypted;
    }

    /**
     * Get the clientId
     *
     * @return The clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Get the userId
     *
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Get the authToken
     *
     * @return The authToken
     */
    public String getAuthToken() {
        return authToken;
    }

    /**
     * Get the signingKey
     *
     * @return The signingKey
     */
    public String getSigningKey() {
        return signingKey;
    }

    /**
     * Get the device id: the device salt followed by the upper-case hardware serial
     *
     * @return the device id
     */
    public String getDeviceId() {
        return deviceSalt + Build.SERIAL.toUpperCase();
    }


}
