package com.nortafen.support.session;

import android.os.Bundle;

import com.nortafen.support.callback.BundleCallback;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.KeyPayloadCallback;
import com.nortafen.support.callback.event.KeyPayloadEvent;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.Transport;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.logging.HashUtils;
import com.nortafen.support.state.TrackListener;
import com.nortafen.support.state.TrackView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Enrolment of the frame protocol. The device writes its hardware certificate and its session
 * certificate, reads this device's certificate and id, and writes the key material. Each read of
 * the code characteristic returns the frame of the current state, and every frame the device
 * writes moves the track one state on; the last move publishes what was collected as a
 * KeyPayloadEvent.
 */
class NonceHandler implements TrackListener
{

    private final Transport channel;
    private final SecureDevice device;
    private final DeviceInfo2 apdu;
    private final EventBus events;
    private byte[] hardwareCert;
    private byte[] sessionCert;
    private byte[] nonce;
    private int step;

    NonceHandler(Transport channel, SecureDevice device, DeviceInfo2 apdu, EventBus events)
    {
        this.channel = channel;
        this.device = device;
        this.apdu = apdu;
        this.events = events;
    }

    @Override
    public void onExit(TrackView owner)
    {
        step = 0;
    }

    @Override
    public void onSeek(TrackView owner, int offset)
    {
        switch (step++)
        {
            case 0:
                // The hardware certificate is in: set-up begins, as CertificateExchanger reports it.
                Bundle extras = new Bundle();
                extras.putByteArray("com.nortafen.kevo.HARDWARE_CERTIFICATE_KEY", hardwareCert);
                events.publish(BundleCallback.class, extras);
            case 1:
                owner.onEnter();
                break;
            case 2:
            case 3:
                owner.onResume();
                break;
            case 4:
                owner.onReset();
                break;
            case 5:
                owner.onPause();
                KeyPayloadEvent event = new KeyPayloadEvent(apdu.getDeviceId(), apdu.getName(),
                    ByteUtils.toBase64(device.getCertificate()), ByteUtils.toBase64(hardwareCert),
                    ByteUtils.toBase64(sessionCert), ByteUtils.toBase64(nonce));
                events.publish(KeyPayloadCallback.class, event);
                break;
        }
    }

    @Override
    public void onVolume(TrackView owner, int pattern, int code)
    {
        channel.send(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(pattern | code).array());
    }

    @Override
    public void onSeekRange(TrackView owner, int offset)
    {
        channel.send(new byte[]{});
    }

    @Override
    public void onVolumeRange(TrackView owner, int offset, int length)
    {
        hardwareCert = ByteUtils.concat(hardwareCert, channel.getLastReceived());
    }

    @Override
    public void onLoadingVolumeRange(TrackView owner, int offset, int length)
    {
        sessionCert = ByteUtils.concat(sessionCert, channel.getLastReceived());
    }

    @Override
    public void onSettlingSeekRange(TrackView owner, int offset, int length)
    {
        channel.send(device.getCertificate());
    }

    @Override
    public void onBufferingSeekRange(TrackView owner, int offset, int length)
    {
        channel.send(HashUtils.hash(device.getDeviceId()));
    }

    @Override
    public void onSeekingSeekRange(TrackView owner, int offset, int length)
    {
        channel.send(new byte[]{});
    }

    @Override
    public void onClosingVolumeRange(TrackView owner, int offset, int length)
    {
        nonce = ByteUtils.concat(nonce, channel.getLastReceived());
    }

    @Override
    public void onFailedVolumeRange(TrackView owner, int offset, int length)
    {
        nonce = ByteUtils.concat(nonce, channel.getLastReceived());
    }
}
