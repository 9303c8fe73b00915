/*
 * Signs requests with application credentials instead of an account. The HMAC key is the
 * credentials' token, and the result is a fixed scheme word, a space, the secret and then the
 * HMAC, with nothing between the last two.
 */
package com.nortafen.apiandroidclient.signing;

import com.nortafen.apiandroidclient.Credentials;

public class ApplicationRequestSigner extends RequestSigner {

    private final Credentials credentials;

    public ApplicationRequestSigner(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public String sign(byte[] payloadHash, String nonce, String token) {

        String hmac = createHmacSigner()
                .setPayload(payloadHash)
                .setKey(credentials.getToken())
                .setToken(token)
                .setNonce(nonce)
                .sign();

        return String.format("Unikey-Application %s%s",  credentials.getSecret(), hmac);
    }
}
