package com.nortafen.support.session;

import com.nortafen.support.callback.EventBus;
import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.Transport;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.state.DeviceController;
import com.nortafen.support.state.PlaybackListener;
import com.nortafen.support.state.PlaybackView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

/**
 * Sets up the keys for a lock that has none stored. The device writes its public key and its
 * nonce, reads this device's certificate, its token for the lock and this side's proof, and writes
 * its own proof. The mac key is the HMAC of the nonce keyed with the Curve25519 secret of the
 * device's public key and this device's private key; the session token is the lock's decrypted
 * token. Each read of the code characteristic returns the frame of the current state, and every
 * frame the device writes moves the playback one state on.
 */
class SecureSession implements PlaybackListener
{

    private final DeviceController controller;
    private final SecureDevice device;
    private final CryptoProvider crypto;
    private final Transport channel;
    private final DeviceInfo2 apdu;
    private final EventBus events;
    private byte[] lockKey;
    private byte[] lockNonce;
    private byte[] lockProof;
    private int step;

    SecureSession(DeviceController controller, SecureDevice device, CryptoProvider crypto,
                  Transport channel, DeviceInfo2 apdu, EventBus events)
    {
        this.controller = controller;
        this.device = device;
        this.crypto = crypto;
        this.channel = channel;
        this.apdu = apdu;
        this.events = events;
    }

    @Override
    public void onReady(PlaybackView playbackView)
    {
        step = 0;
    }

    @Override
    public void onSeek(PlaybackView playbackView, int offset)
    {
        switch (step++)
        {
            case 0:
                playbackView.onReset();
                break;
            case 1:
            case 2:
                playbackView.onExit();
                break;
            case 3:
                playbackView.onPause();
                break;
            case 4:
                playbackView.onStop();
                break;
            case 5:
                playbackView.onPause();
                break;
            case 6:
                // The device's proof is the HMAC of its public key with the new mac key.
                byte[] expected = crypto.hmacSha256(lockKey, apdu.getMacKey());
                if (expected == null || !MessageDigest.isEqual(expected, lockProof))
                {
                    controller.onUnexpectedEvent();
                    return;
                }
                playbackView.onNext();
                break;
            default:
                playbackView.onFail();
                break;
        }
    }

    @Override
    public void onSeekRange(PlaybackView playbackView, int start, int length)
    {
        channel.send(new byte[]{});
    }

    @Override
    public void onVolume(PlaybackView playbackView, long pattern, int code)
    {
        channel.send(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) pattern | code).array());
    }

    @Override
    public void onBufferingVolumeRange(PlaybackView playbackView, int start, int length)
    {
        lockKey = ByteUtils.concat(lockKey, channel.getLastReceived());
    }

    @Override
    public void onSeekingVolumeRange(PlaybackView playbackView, int start, int length)
    {
        lockNonce = ByteUtils.concat(lockNonce, channel.getLastReceived());
    }

    @Override
    public void onStartingSeekRange(PlaybackView playbackView, int start, int length)
    {
        channel.send(device.getCertificate());
    }

    @Override
    public void onPrefetchSeekRange(PlaybackView playbackView, int start, int length)
    {
        channel.send(device.loadSecret(apdu.getDeviceId()));
    }

    @Override
    public void onFinishingSeekRange(PlaybackView playbackView, int start, int length)
    {
        byte[] secret = crypto.sharedSecret(lockKey, device.getRandomSeed());
        byte[] macKey = crypto.hmacSha256(lockNonce, secret);
        apdu.setMacKey(macKey);
        apdu.setSessionToken(device.loadCounter(apdu.getDeviceId()));
        channel.send(crypto.hmacSha256(lockNonce, macKey));
    }

    @Override
    public void onRecoveringVolumeRange(PlaybackView playbackView, int start, int length)
    {
        lockProof = ByteUtils.concat(lockProof, channel.getLastReceived());
    }

    @Override
    public void onResumingSeekRange(PlaybackView playbackView, int start, int length)
    {
        channel.send(new byte[]{});
    }
}
