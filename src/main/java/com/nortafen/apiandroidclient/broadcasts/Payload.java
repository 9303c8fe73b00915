package com.nortafen.apiandroidclient.broadcasts;

/**
 * Body of a UserPayloadRequest; Gson writes the implementing object's own fields.
 */
public interface Payload {
}
