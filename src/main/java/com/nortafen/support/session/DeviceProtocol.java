/*
 * Serves as the SessionHost2 for a DeviceController. It builds each phase's handler (stream,
 * playback, track, player, auth and chunk transfer) around shared state and reacts to phase
 * callbacks by sending bytes over the Transport. The DeviceInfo2 in apdu is created by
 * resumeSession and passed into each handler at construction, so resumeSession must run before the
 * builders. clearRange gathers raw replies into response, whose first 16 bytes attachSession,
 * resetNonce and setQuota decode as the device UUID. setPriority parses status packets by their
 * fourth byte and drives the controller from them.
 */
package com.nortafen.support.session;

import android.os.SystemClock;

import com.nortafen.support.callback.ErrorCallback;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.ExtrasCallback;
import com.nortafen.support.callback.StartedCallback;
import com.nortafen.support.callback.event.CodeEvent;
import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.Transport;
import com.nortafen.support.error.KeyNotFoundException;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.state.BufferedStream;
import com.nortafen.support.state.DeviceController;
import com.nortafen.support.state.ExtendedSessionControl;
import com.nortafen.support.state.ExtendedSessionImpl;
import com.nortafen.support.state.Playback;
import com.nortafen.support.state.PlaybackView;
import com.nortafen.support.state.Player;
import com.nortafen.support.state.PlayerView;
import com.nortafen.support.state.SessionControl;
import com.nortafen.support.state.SessionHost2;
import com.nortafen.support.state.SessionImpl;
import com.nortafen.support.state.Stream;
import com.nortafen.support.state.Track;
import com.nortafen.support.state.TrackView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class DeviceProtocol implements SessionHost2 {
    private SecureDevice device;
    private CryptoProvider crypto;
    /**
     * resumeSession replaces this object, but handlers built earlier keep the old reference they
     * were given.
     */
    private DeviceInfo2 apdu;
    private EventBus events;
    private Transport channel;
    /**
     * Current chunk transfer: readRequest sets it, sendRequest clears it, and stopSession checks
     * it.
     */
    private ChunkTransfer exchange;
    /**
     * Filled by clearRange and read as a UUID; resumeSession does not reset it.
     */
    private byte[] response;
    /**
     * Version text as major.minor.patch, built by setPriority and copied into apdu's name.
     */
    String version;

    public DeviceProtocol(SecureDevice device, CryptoProvider crypto, Transport channel, EventBus events) {
        this.device = device;
        this.channel = channel;
        this.crypto = crypto;
        this.events = events;
    }

    @Override
    public Stream createStream(DeviceController controller, long timeout) {
        // The long timeout is narrowed to int, so values above Integer.MAX_VALUE wrap.
        Stream stream = new BufferedStream(new ProtocolHandler(apdu, device, channel, events), (int) timeout);
        stream.setSession(controller);
        return stream;
    }

    @Override
    public void attachSession(DeviceController controller) {
        // Bytes 0 to 7 become the most significant half and bytes 8 to 15 the least, big-endian by
        // ByteBuffer's default; response needs at least 16 bytes.
        ByteBuffer buf = ByteBuffer.wrap(response, 0, 16);
        long msb = buf.getLong();
        long lsb = buf.getLong();
        UUID deviceId = new UUID(msb, lsb);
        apdu.setDeviceId(deviceId);
        apdu.setName(version);
        try {
            // The loaded bytes serve as both session token and MAC key. Null goes to onKeyMissing
            // and the exception to onKeyError; an empty array still counts as loaded here, unlike
            // in setQuota.
            byte[] sessionToken = device.loadKey(deviceId);
            if (sessionToken != null) {
                apdu.setSessionToken(sessionToken);
                apdu.setMacKey(sessionToken);
                controller.onKeyLoaded();
            } else {
                controller.onKeyMissing();
            }
        } catch (KeyNotFoundException e) {
            controller.onKeyError();
        }
    }

    @Override
    public void resetNonce(DeviceController controller, int type) {
        ByteBuffer buf = ByteBuffer.wrap(response, 0, 16);
        long msb = buf.getLong();
        long lsb = buf.getLong();
        UUID deviceId = new UUID(msb, lsb);
        apdu.setDeviceId(deviceId);
        apdu.setName(version);
        // After the same UUID decoding as attachSession, the nonce is emptied and that empty array
        // is sent.
        apdu.setNonce(new byte[]{});
        channel.send(apdu.getNonce());
    }

    @Override
    public void applyConfig(DeviceController controller, SessionControl control) {
        // Detaching the listener stops the finished control from reporting to the controller; the
        // apply* and attachStream methods do the same for their views.
        control.setListener(null);
    }

    @Override
    public void applyResponse(DeviceController controller, PlayerView player) {
        player.setCallback(null);
    }

    @Override
    public void applyStatus(DeviceController controller, TrackView track) {
        track.setCallback(null);
    }

    @Override
    public PlaybackView issueToken(DeviceController controller, long timeout) {
        // The timeout is narrowed to int as in createStream, and the SecureSession gets the
        // current apdu reference.
        PlaybackView playback = new Playback(new SecureSession(controller, device, crypto, channel, apdu, events), (int) timeout);
        playback.setCallback(controller);
        return playback;
    }

    @Override
    public void setRange(DeviceController controller, int bytes, int count) {
        // Sends this side's device id as 16 big-endian bytes, most significant half first; bytes
        // and count are unused.
        UUID sessionId = device.getDeviceId();
        ByteBuffer sid = ByteBuffer.allocate(16);
        sid.putLong(sessionId.getMostSignificantBits());
        sid.putLong(sessionId.getLeastSignificantBits());
        byte[] sessionData = sid.array();
        channel.send(sessionData);
    }

    @Override
    public void detachSession(DeviceController controller) {
    }

    @Override
    public void applyToken(DeviceController controller, PlaybackView playback) {
        playback.setCallback(null);
    }

    @Override
    public TrackView readStatus(DeviceController controller) {
        TrackView track = new Track(new NonceHandler(channel, device, apdu, events));
        track.setCallback(controller);
        return track;
    }

    @Override
    public PlayerView readResponse(DeviceController controller) {
        PlayerView player = new Player(new HandshakeSession(device, channel, apdu, events));
        player.setCallback(controller);
        return player;
    }

    @Override
    public SessionControl readConfig(DeviceController controller) {
        SessionControl control = new SessionImpl(new AuthHandlerImpl(apdu, crypto, channel, events));
        control.setListener(controller);
        return control;
    }

    @Override
    public void closeSession(DeviceController controller) {
        controller.close();
    }

    @Override
    public void attachStream(DeviceController controller, Stream stream) {
        stream.setSession(null);
    }

    @Override
    public void sendRequest(DeviceController controller, ExtendedSessionControl control) {
        control.setListener(null);
        exchange = null;
    }

    @Override
    public ExtendedSessionControl readRequest(DeviceController controller) {
        exchange = new ChunkTransfer(channel, device, crypto, apdu, events);
        ExtendedSessionControl control = new ExtendedSessionImpl(exchange);
        control.setListener(controller);
        return control;
    }

    @Override
    public void setLimit(DeviceController controller, int response) {
        // The nonce is stored as {0,0,0,code}, e.g. {0,0,0,21} for KeyTypeStandard, while the
        // packet sent is empty.
        byte type = device.getKeyType().getCode();
        apdu.setNonce(new byte[]{0x00, 0x00, 0x00, type});
        channel.send(new byte[]{});
    }

    @Override
    public void setPriority(DeviceController controller, int type) {
        byte[] count;
        // Byte 3 of the last packet picks the branch and bytes 0 to 2 are its arguments; the
        // packet needs at least 4 bytes, and any other fourth byte is ignored.
        count = channel.getLastReceived();
        byte level = count[3];
        switch (level) {
            case -102:
                // Bytes 2, 1 and 0 form the version, so the packet {3,2,1,-102} gives "1.2.3".
                version = ByteUtils.unsignedToString(count[2]) + "." + ByteUtils.unsignedToString(count[1]) + "." + ByteUtils.unsignedToString(count[0]);
                // apdu can be null before resumeSession; the field still keeps the version for
                // later setName calls.
                if (apdu != null) {
                    apdu.setName(version);
                }
                break;
            case 1:
                byte lvl = count[0];
                // Status 0 clears and 1 sets; any other value is ignored.
                switch (lvl) {
                    case 0:
                        controller.onStatusCleared();
                        break;
                    case 1:
                        controller.onStatusSet();
                        break;
                }
                break;
            case 21:
                byte param0 = count[0];

                // Only argument 1 is accepted; every other value, including 0, rejects and
                // publishes ExtrasCallback with a null Bundle.
                switch (param0) {
                    default:
                        controller.onRejected();
                        events.publish(ExtrasCallback.class, null);
                        break;
                    case 1:
                        controller.onAccepted(0L);
                        break;
                }
                break;
            case 48:
                controller.advance(0L);
                break;
        }
    }

    @Override
    public void setDelay(DeviceController controller, int type) {
        // Sends {0,0,0,code} and then reports it; with KeyTypeMaster this is {0,0,0,-101}.
        apdu.setNonce(new byte[]{0x00, 0x00, 0x00, device.getKeyType().getCode()});
        channel.send(apdu.getNonce());
        controller.onKeyTypeSent(0L);
    }

    @Override
    public void resetSession(DeviceController controller) {
    }

    @Override
    public void failSession(DeviceController controller) {
    }

    @Override
    public void setQuota(DeviceController controller, int response) {
        // Decodes the device id as attachSession does, then loads its key.
        ByteBuffer buf = ByteBuffer.wrap(this.response, 0, 16);
        long msb = buf.getLong();
        long lsb = buf.getLong();
        apdu.setDeviceId(new UUID(msb, lsb));
        try {
            byte[] token = device.loadKey(apdu.getDeviceId());

            // onStarted and StartedCallback fire before the key is checked, so listeners see a
            // start even when the key turns out to be missing.
            controller.onStarted(0L);
            events.publish(StartedCallback.class, null);

            if (null == token || token.length == 0) {
                // A null or empty key blocks this thread for one second, publishes error code -3,
                // then sends an empty nonce through clearLevel.
                SystemClock.sleep(1000);
                events.publish(ErrorCallback.class, new CodeEvent(-3));
                clearLevel(controller, 0);
            } else {
                apdu.setSessionToken(token);
                apdu.setMacKey(token);
                // device.getVersion() must hold at least three dot-separated integers, or parse or
                // index exceptions propagate; each part is cut to one byte.
                String[] parts = device.getVersion().split("\\.");
                byte major = (byte) Integer.parseInt(parts[0]);
                byte minor = (byte) Integer.parseInt(parts[1]);
                byte patch = (byte) Integer.parseInt(parts[2]);
                ByteBuffer versionBytes = ByteBuffer.allocate(3);
                // Byte order has no effect on single-byte puts, so the array is
                // {major,minor,patch}.
                versionBytes.order(ByteOrder.LITTLE_ENDIAN);
                versionBytes.put(major);
                versionBytes.put(minor);
                versionBytes.put(patch);
                byte[] versionBytesArr = versionBytes.array();
                // Reversed into {patch,minor,major,-101}, the layout setPriority parses: "1.2.3"
                // gives {3,2,1,-101}.
                byte[] nonce = new byte[]{versionBytesArr[2],versionBytesArr[1],versionBytesArr[0],-101};
                apdu.setNonce(nonce);
                channel.send(apdu.getNonce());
            }
        } catch (KeyNotFoundException e) {
            // loadKey throws before onStarted, so on this path the controller and the bus hear
            // nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void stopSession(DeviceController controller) {
        // Error -1 goes out only while a chunk transfer exists and has not finished; since
        // sendRequest clears exchange, a completed phase raises no error.
        if (null != exchange && !exchange.isDone()) {
            events.publish(ErrorCallback.class, new CodeEvent(-1));
        }
    }

    @Override
    public void clearLevel(DeviceController controller, int response) {
        // Empties the nonce and sends it, which is an empty packet.
        apdu.setNonce(new byte[]{});
        channel.send(apdu.getNonce());
    }

    @Override
    public void clearRange(DeviceController controller, int bytes, int count) {
        // Gathers reply chunks for the UUID readers; bytes and count are unused.
        response = ByteUtils.concat(response, channel.getLastReceived());
    }

    @Override
    public void resumeSession(DeviceController controller) {
        // Fresh shared state for a new session; builders and handlers created afterwards use this
        // instance.
        apdu = new DeviceInfo2();
    }

    @Override
    public void pauseSession(DeviceController controller) {
    }

    @Override
    public void flushSession(DeviceController controller) {
    }

    @Override
    public void retrySession(DeviceController controller) {
    }

    @Override
    public void openSession(DeviceController controller) {
        controller.open();
    }
}
