package com.nortafen.kevo.network;

import com.nortafen.apiandroidclient.Credentials;

/**
 * This class provides the API token and secret used for requests to the API.
 */
public class ApiKeys implements Credentials {

    /**
     * Used by requests whose createSigner returns ApiKeys instead of account credentials.
     */
    @Override
    public String getToken() {
        return "API_TOKEN_PLACEHOLDER";
    }

    @Override
    public String getSecret() {
        return "API_SECRET_PLACEHOLDER";
    }

}
