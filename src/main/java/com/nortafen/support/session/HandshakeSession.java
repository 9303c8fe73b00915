package com.nortafen.support.session;

import com.nortafen.support.callback.EventBus;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.Transport;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.state.PlayerListener;
import com.nortafen.support.state.PlayerView;

/**
 * Hands this device's certificate for the lock to the device. The device first writes its session
 * token, then reads the certificate's length frame ({@code [len lo, len hi, 0, 0x31]}) and the
 * certificate. Every frame the device writes moves the player one state on; the last one ends the
 * handshake.
 */
class HandshakeSession implements PlayerListener
{

    private final SecureDevice device;
    private final Transport channel;
    private final DeviceInfo2 apdu;
    private final EventBus events;
    private byte[] token;
    private byte[] certificate;
    private int step;

    HandshakeSession(SecureDevice device, Transport channel, DeviceInfo2 apdu, EventBus events)
    {
        this.device = device;
        this.channel = channel;
        this.apdu = apdu;
        this.events = events;
    }

    @Override
    public void onSeek(PlayerView playerView, int position)
    {
        switch (step++)
        {
            case 0:
                playerView.onEnter();
                break;
            case 1:
                playerView.onExit();
                break;
            default:
                playerView.onPause();
                break;
        }
    }

    @Override
    public void onInitialVolumeRange(PlayerView playerView)
    {
        token = ByteUtils.concat(token, channel.getLastReceived());
    }

    @Override
    public void onPlayingResume(PlayerView playerView)
    {
        apdu.setSessionToken(token);
        certificate = device.loadMacKey(apdu.getDeviceId());
    }

    @Override
    public void onPlayingVolume(PlayerView playerView)
    {
        int length = certificate != null ? certificate.length : 0;
        channel.send(new byte[]{(byte) length, (byte) (length >> 8), 0, 0x31});
    }

    @Override
    public void onPreparingSeekRange(PlayerView playerView)
    {
        channel.send(certificate);
    }

    @Override
    public void onPreparingVolume(PlayerView playerView)
    {
        channel.send(new byte[]{0, 0, 0, 0});
    }

    @Override
    public void onStoppedVolume(PlayerView playerView)
    {
        channel.send(new byte[]{0, 0, 0, 0x10});
    }
}
