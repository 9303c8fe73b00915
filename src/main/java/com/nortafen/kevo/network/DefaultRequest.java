/*
 * Gives a ServerCertificateRequest the fixed token and secret from ApiKeys as its credentials.
 */
package com.nortafen.kevo.network;

import com.nortafen.apiandroidclient.Credentials;
import com.nortafen.b.requests.ServerCertificateRequest;

public class DefaultRequest extends ServerCertificateRequest {
    @Override
    protected Credentials getResponseCallback() {
        return new ApiKeys();
    }
}
