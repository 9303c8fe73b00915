/*
 * Runs the challenge-response step of authentication for a SessionControl. generateChallenge sends
 * 32 random bytes, and updateResponse gathers the device's reply into receivedMac. computeMac XORs
 * the session token into a copy of the challenge and HMACs it with the MAC key. verifyAuth
 * compares the two MACs with MessageDigest.isEqual, publishes success or failure on the bus and
 * confirms or declines the controller. The challenge must exist before computeMac runs.
 */
package com.nortafen.support.session;

import com.nortafen.support.callback.AuthFailedCallback;
import com.nortafen.support.callback.AuthSucceededCallback;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.Transport;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.state.SessionControl;
import com.nortafen.support.state.SessionHost;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Controller for doing authentication.
 */
public class AuthHandlerImpl implements SessionHost {
    private DeviceInfo2 apdu;
    private Transport channel;
    private EventBus events;
    private CryptoProvider crypto;
    private byte[] challenge;
    private byte[] computedMac;
    private byte[] receivedMac;

    public AuthHandlerImpl(DeviceInfo2 apdu, CryptoProvider crypto, Transport channel, EventBus events) {
        this.apdu = apdu;
        this.channel = channel;
        this.events = events;
        this.crypto = crypto;
    }

    @Override
    public void computeMac(SessionControl controller) {
        byte[] sessionKey = this.apdu.getMacKey();
        byte[] sessionToken = apdu.getSessionToken();
        // The copy keeps the sent challenge unchanged by the XOR below; a null challenge, meaning
        // generateChallenge never ran, throws here.
        byte[] message = Arrays.copyOf(challenge, challenge.length);

        // A 16-byte token changes only bytes 0 to 15 of the 32-byte message; a token longer than
        // 32 bytes would run past the copy.
        for (int i = 0; i < sessionToken.length; i++) {
            message[i] ^= sessionToken[i];
        }

        computedMac = this.crypto.hmacSha256(message, sessionKey);
    }

    @Override
    public void generateChallenge(SessionControl controller, int bytes, int count) {
        // The bytes and count arguments are ignored, so the challenge is always 32 bytes.
        challenge = this.crypto.randomBytes(32);
        channel.send(challenge);
    }

    @Override
    public void verifyAuth(SessionControl controller) {
        // If either MAC is still null, for example because HMAC failed or no reply arrived, the
        // attempt counts as failed.
        if (computedMac != null && receivedMac != null
                && MessageDigest.isEqual(receivedMac, computedMac)) {
            events.publish(AuthSucceededCallback.class, null);
            controller.confirm();
        } else {
            events.publish(AuthFailedCallback.class, null);
            controller.decline();
        }
    }

    @Override
    public void updateResponse(SessionControl controller, int bytes, int count) {
        // Appends each received chunk, so a MAC split across packets is rebuilt in arrival order.
        receivedMac = ByteUtils.concat(receivedMac, channel.getLastReceived());
    }

    @Override
    public void checkResult(SessionControl controller) {
        byte[] lastData = channel.getLastReceived();
        // Byte 3 is the command and byte 0 the status; only command 0x06 with status 0x01 starts
        // the controller, and any other reply does nothing.
        byte command = lastData[3];
        byte status = lastData[0];

        if (command == (byte) 0x06 && status == (byte) 0x01) {
            controller.start();
        }
    }
}
