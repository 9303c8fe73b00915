/*
 * Builder for one HMAC-SHA512 signature: the setters store key, nonce, token and payload and
 * return this for chaining, and sign combines them. Key, nonce and token must be Base64 strings,
 * since sign decodes them first; the payload is raw bytes.
 */
package com.nortafen.apiandroidclient.signing;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

    private String key;
    private byte[] payload;
    private String nonce;
    private String token;

    private static final String algorithm = "HmacSHA512";

    public HmacSigner setKey(String key) {
        this.key = key;
        return this;
    }

    public HmacSigner setToken(String token) {
        this.token = token;
        return this;
    }

    public HmacSigner setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public HmacSigner setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }

    /**
     * Signs payload, nonce and token (in that order) with the key.
     *
     * @return the Base64 signature, or an empty string on failure
     */
    public String sign() {

        String sigBase64 = "";

        try {

            Mac sha512_HMAC = Mac.getInstance(algorithm);
            if (sha512_HMAC != null) {
                // signature size is 64 bytes

                byte[] signingKey = Base64.decode(key, Base64.DEFAULT);
                // Decoded with DEFAULT, so line breaks in the input are tolerated; invalid Base64
                // throws and is caught below.
                byte[] nonceBytes = Base64.decode(nonce, Base64.DEFAULT);
                byte[] tokenBytes = Base64.decode(token, Base64.DEFAULT);

                SecretKeySpec secretKey = new SecretKeySpec(signingKey, sha512_HMAC.getAlgorithm());
                sha512_HMAC.init(secretKey);

                // The buffer holds payload, then nonce, then token. Example: 32 payload bytes, 16
                // nonce bytes and 32 token bytes make 80 bytes, with the nonce at offset 32 and
                // the token at 48.
                byte[] payloadBuffer = new byte[payload.length + nonceBytes.length + tokenBytes.length];

                System.arraycopy(payload, 0, payloadBuffer, 0, payload.length);

                int currBuffPos = payload.length;
                System.arraycopy(nonceBytes, 0, payloadBuffer, currBuffPos, nonceBytes.length);

                currBuffPos += nonceBytes.length;
                System.arraycopy(tokenBytes, 0, payloadBuffer, currBuffPos, tokenBytes.length);

                byte[] digest = sha512_HMAC.doFinal(payloadBuffer);
                // The 64-byte digest becomes 88 Base64 characters, and NO_WRAP keeps a newline out
                // of the result.
                sigBase64 = Base64.encodeToString(digest, 0, digest.length, Base64.NO_WRAP);
            }

        } catch(Exception e) {
            // Any failure, including a field that was never set, is only printed, and the empty
            // default is returned.
            e.printStackTrace();
        }

        return sigBase64;
    }
}
