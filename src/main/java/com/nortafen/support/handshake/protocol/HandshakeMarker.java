package com.nortafen.support.handshake.protocol;

/**
 * Has no fields or methods.
 */
class HandshakeMarker {
}
