package com.nortafen.support.session;

import com.nortafen.support.callback.ConfigCallback;
import com.nortafen.support.callback.CountCallback;
import com.nortafen.support.callback.ErrorCallback;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.event.CodeEvent;
import com.nortafen.support.callback.event.ConfigEvent;
import com.nortafen.support.callback.event.CountEvent;
import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.Transport;
import com.nortafen.support.state.ExtendedSessionControl;
import com.nortafen.support.state.ExtendedSessionHost;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Firmware transfer of the frame protocol. Before it starts a read returns the firmware header;
 * the device then asks for data from an offset with a 0x9c frame ({@code [offset lo, mid, hi,
 * 0x9c]}), each read returns the next chunk, and after the last chunk a read returns the CRC of the
 * whole image. The device's 0x9d frame ({@code [1, 0, 0, 0x9d]} for success) ends the transfer.
 */
class ChunkTransfer implements ExtendedSessionHost
{

    private final Transport channel;
    private final SecureDevice device;
    private final CryptoProvider crypto;
    private final DeviceInfo2 apdu;
    private final EventBus events;
    private int offset;
    private boolean done;

    ChunkTransfer(Transport channel, SecureDevice device, CryptoProvider crypto, DeviceInfo2 apdu,
                  EventBus events)
    {
        this.channel = channel;
        this.device = device;
        this.crypto = crypto;
        this.apdu = apdu;
        this.events = events;
    }

    /**
     * True once the device has accepted the whole image.
     */
    boolean isDone()
    {
        return done;
    }

    @Override
    public void onSeek(ExtendedSessionControl control, int position)
    {
        byte[] frame = channel.getLastReceived();
        switch (frame[3])
        {
            case (byte) 0x9c:
                offset = (frame[0] & 0xff) | (frame[1] & 0xff) << 8 | (frame[2] & 0xff) << 16;
                // Starts the transfer, or goes back to sending chunks after the CRC was sent.
                control.start();
                control.decline();
                break;
            case (byte) 0x9d:
                if (frame[0] == 1)
                {
                    done = true;
                    events.publish(ConfigCallback.class, new ConfigEvent(apdu.getDeviceId().toString(),
                        device.getVersion(), device.getDeviceName(apdu.getDeviceId())));
                    control.finish();
                } else
                {
                    events.publish(ErrorCallback.class, new CodeEvent(-1));
                    control.finish();
                }
                break;
        }
    }

    @Override
    public void onIdleSeekRange(ExtendedSessionControl control)
    {
        channel.send(device.getFirmwareHeader());
    }

    @Override
    public void onActiveSeekRange(ExtendedSessionControl control)
    {
        byte[] image = device.getFirmwareImage();
        int end = Math.min(offset + device.getCounter(), image.length);
        channel.send(Arrays.copyOfRange(image, offset, end));
        events.publish(CountCallback.class, new CountEvent(end * 100 / image.length));
        offset = end;
        if (offset >= image.length)
        {
            control.confirm();
        }
    }

    @Override
    public void onPausedSeekRange(ExtendedSessionControl control)
    {
        short crc = crypto.crc16(device.getFirmwareImage());
        channel.send(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(crc).array());
    }
}
