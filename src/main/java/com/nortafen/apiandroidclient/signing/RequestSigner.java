/*
 * Abstract signer that turns a payload hash, nonce and token into a signature string; subclasses
 * get a fresh HmacSigner from createHmacSigner each time they call it.
 */
package com.nortafen.apiandroidclient.signing;

public abstract class RequestSigner {

    public abstract String sign(byte[] payloadHash, String nonce, String token);

    protected HmacSigner createHmacSigner() {
        return new HmacSigner();
    }
}
