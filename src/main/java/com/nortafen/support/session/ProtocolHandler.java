/*
 * Handles events from a BufferedStream for one session. onStreamData reads each packet by its
 * fourth byte and, depending on it, stops, pauses, resumes, closes or ends the stream and
 * publishes HardwareInfo on the bus. onStreamSpan gathers chainKey, onStreamTimeout turns it and
 * the nonce into an HMAC, and onStreamRange sends that MAC. counter carries byte 2 of op 2 or 18
 * packets into a later op 4 result.
 */
package com.nortafen.support.session;

import com.nortafen.support.callback.DeviceMessageCallback;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.ResultCallback;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.HardwareInfo;
import com.nortafen.support.device.Transport;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.state.Stream;
import com.nortafen.support.state.StreamListener;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Handles events that occur on a byte stream for the protocol. It processes the
 * incoming data and responds to requests during the stream.
 */
public class ProtocolHandler implements StreamListener {
    private DeviceInfo2 apdu;
    private SecureDevice device;
    private Transport channel;
    private EventBus events;
    /**
     * Reset at stream start and null until onStreamTimeout computes it, so an earlier
     * onStreamRange sends null.
     */
    private byte[] mac;
    /**
     * Grows over the stream and is not reset by onStreamStart; computeHmac XORs the nonce into it
     * in place.
     */
    private byte[] chainKey;
    /**
     * A value of 0 suppresses the op 4 result event.
     */
    private int counter = 0;

    public ProtocolHandler(DeviceInfo2 apdu, SecureDevice device, Transport channel, EventBus events) {
        this.apdu = apdu;
        this.device = device;
        this.channel = channel;
        this.events = events;
    }

    @Override
    public void onStreamStart(Stream stream) {
        mac = null;
    }

    @Override
    public void onStreamData(Stream stream, int size) {
        byte[] data = channel.getLastReceived();
        byte op;

        // Stored in apdu before dispatch; data needs at least 4 bytes.
        apdu.setLastReceived(data);
        op = data[3];

        byte param;

        dispatch:
        switch (op) {
            case -101:
                // Only status 1 stops the stream; other statuses under -101 are ignored.
                switch (data[0]) {
                    case 1:
                        stream.stopStream();
                        break;
                }
                break;
            case 2:
                // A signed byte, so 0xFF becomes -1, not 255.
                counter = data[2];
                stream.pauseStream();
                break;
            case 3:
                stream.resumeStream();
                break;
            case 4:
                switch (data[0]) {
                    // Status -16 (0xF0) deletes this device's stored key and closes the stream;
                    // the inner break leaves only the inner switch, so onEnd still runs.
                    case -16:
                        device.deleteKey(apdu.getDeviceId());
                        stream.closeStream();
                        break;
                    case 1:
                        if (counter != 0) {
                            byte bat = data[1];
                            // data[1] is widened to int with its sign kept.
                            HardwareInfo result = new HardwareInfo(apdu.getDeviceId().toString(), apdu.getName(), counter, null, (int) bat);
                            events.publish(ResultCallback.class, result);
                        }

                        stream.stopStream();
                        break dispatch;
                }
                // Reached for every op 4 status except 1, whose labelled break skips it.
                stream.onEnd();
                break;
            case 18:
                // Set before the status check, so even unhandled statuses overwrite counter.
                counter = data[2];

                switch (data[0]) {
                    case 1:
                    case 2:
                    case 9:
                    case 10:
                        // Statuses 1, 2, 9 and 10 are published as the third HardwareInfo argument
                        // with no final value, and the session is told.
                        param = data[0];
                        HardwareInfo result2 = new HardwareInfo(apdu.getDeviceId().toString(), apdu.getName(), param, null, null);
                        events.publish(DeviceMessageCallback.class, result2);
                        stream.getSession().onDeviceMessage();
                        break;
                    case 5:
                        stream.pauseStream();
                        break;
                }
                break;
        }

    }

    @Override
    public void onStreamSpan(Stream stream, int size1, int size2) {
        // Appends each span's bytes; nothing in this class clears chainKey.
        chainKey = ByteUtils.concat(chainKey, channel.getLastReceived());
    }

    @Override
    public void onStreamRange(Stream stream, int bytes, int count) {
        channel.send(mac);
    }

    @Override
    public void onStreamCode(Stream stream, int bytes) {
        // Replies with four zero bytes whatever the code size.
        channel.send(new byte[]{0, 0, 0, 0});
    }

    @Override
    public void onStreamTimeout(Stream stream, long diff) {
        // Uses the MAC key that DeviceProtocol stored in apdu.
        mac = computeHmac(apdu.getMacKey());
    }

    protected byte[] computeHmac(byte[] key) {
        byte[] nonce = apdu.getNonce();

        // XOR works in place, so a second call restores the earlier bytes; with nonce {0,0,0,21},
        // only byte 3 changes. chainKey must be non-null and at least as long as the nonce.
        for (int i = 0; i < nonce.length; i++) {
            chainKey[i] ^= nonce[i];
        }

        byte[] result = null;

        try {
            Mac sha = Mac.getInstance("HmacSHA256");

            sha.init(new SecretKeySpec(key, sha.getAlgorithm()));
            result = sha.doFinal(chainKey);
        } catch (Exception ex) {
            // Any failure, including a null or empty key, yields null, which onStreamRange then
            // sends.
            result = null;
        }

        return result;
    }
}
