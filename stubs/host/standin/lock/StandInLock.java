package standin.lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import standin.BleRoutes;
import standin.SetupRoutes;
import standin.ShadowCrypto;

import static org.robolectric.Shadows.shadowOf;

/**
 * A plain stand-in lock. While in range it advertises as a lock does (manufacturer data 0x5E01: its UUID and its bolt
 * state), so the app's scan finds it; when the app's GATT server asks for it (connect, through {@link LockRadio}) it
 * connects, on a thread of its own, and drives the certificate protocol by writing and reading the app's 0959
 * characteristic through the server's callback, as the platform would: its hello (UUID, nonce, hardware
 * certificate), a check of the phone's signed reply, its challenge, which the phone has the API stand-in answer, then
 * the command the phone asked for (0x13 lock, 0x14 unlock, 0x12 status) and the result with its bolt state. A
 * message with a wrong signature or a wrong answer ends the session with the bolt unchanged, and so does waiting
 * about 5 s for an answer that does not come (the server refused the phone). The secret it shares with the server is
 * in BleRoutes. A test that uses it adds {@code @Config(shadows = LockRadio.class)} and runs the phone's services
 * (Phone.runServices). Touched ({@link #touch}), it connects to the phone that advertises.
 *
 * A lock just made ({@link #made}) has no owner: it advertises for the phone's admin scan (company 350, 03 and its
 * UUID; a touch works too, for the models the phone does not scan for) and, asked to enrol (0x15), answers after the
 * challenge with its session certificate (0xA5); it is then set up. Its hello's 0x91 is its hardware certificate:
 * 0x73 = set-up state (2 bytes, big-endian: 1 new, 3 set up), then 0x91 = its X25519 public key, which the app reads
 * from the certificate's end.
 *
 * An older model ({@link #madeOlder}, {@link #older}) speaks the frame protocol instead ({@link FrameSession}).
 */
public class StandInLock {
    public static final UUID CERTIFICATE_CHARACTERISTIC = UUID.fromString("00000959-0000-1000-8000-00805F9B34FB");
    public static final int LOCKED = 1, UNLOCKED = 2;
    private static final Map<String, StandInLock> NEARBY = new ConcurrentHashMap<>();

    public final UUID id;
    public final BluetoothDevice device;
    /** 1 locked, 2 unlocked. */
    public volatile int bolt = LOCKED;
    /** How each session ended: "locked", "unlocked", "status", "enrolled", "bad signature", "wrong answer", ... */
    public volatile String lastSession;
    final byte[] secret = random(32);
    /** Its firmware: the version it runs, and how it takes a new one from the phone (status 0x9B). */
    public final FirmwareTransfer firmware = new FirmwareTransfer(secret);
    final byte[][] keys = ShadowCrypto.newKeyPair();
    /** False until a phone has set it up. */
    public volatile boolean enrolled;
    /** An older model speaks the frame protocol ({@link FrameSession}) in place of the certificate protocol. */
    final boolean older;
    /** An older model's keys, by the id of the phone that set it up with each. */
    final Map<UUID, byte[]> phoneKeys = new ConcurrentHashMap<>();
    private volatile boolean busy;
    private byte seq;

    /** A lock with this id (the server's lock id), its secret shared with the server, brought into range. */
    public StandInLock(String lockId, String address) {
        this(lockId, address, true, false);
    }

    /** As {@link #StandInLock(String, String)}, an older model. */
    public static StandInLock older(String lockId, String address) {
        return new StandInLock(lockId, address, true, true);
    }

    /** A lock just made, with no owner, in range; the server knows its hardware certificate (SetupRoutes.madeLocks). */
    public static StandInLock made(String address) {
        return made(address, false);
    }

    /** As {@link #made}, an older model. */
    public static StandInLock madeOlder(String address) {
        return made(address, true);
    }

    private static StandInLock made(String address, boolean older) {
        StandInLock lock = new StandInLock(UUID.randomUUID().toString(), address, false, older);
        SetupRoutes.madeLocks.put(Base64.getEncoder().encodeToString(lock.hardwareCertificate()), lock.id.toString());
        return lock;
    }

    private StandInLock(String lockId, String address, boolean enrolled, boolean older) {
        this.enrolled = enrolled;
        this.older = older;
        id = UUID.fromString(lockId);
        BleRoutes.secrets.put(lockId, secret);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        NEARBY.put(address, this);
        Thread advertiser = new Thread(this::advertise, "stand-in lock advertising");
        advertiser.setDaemon(true);
        advertiser.start();
    }

    /** Every 100 ms while in range, the phone's scans whose filters match hear its advertisement. */
    private void advertise() {
        try {
            while (true) {
                Thread.sleep(100);
                if (busy || NEARBY.get(device.getAddress()) != this) continue;
                ScanResult result = advertisement();
                for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(
                        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans())) {
                    if (scan.scanCallback() != null && (scan.scanFilters() == null || scan.scanFilters().isEmpty()
                            || scan.scanFilters().stream().anyMatch(f -> f.matches(result)))) {
                        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                }
            }
        } catch (Exception e) {
            // the phone's process ended
        }
    }

    static StandInLock at(String address) {
        return NEARBY.get(address);
    }

    /**
     * Someone touches the lock: it connects to the phone in range that advertises (its GATT server open), as it does
     * when the phone asks for it. False when no phone advertises.
     */
    public boolean touch() {
        BluetoothGattServer phone = LockRadio.advertising();
        return phone != null && connectRequest(phone, device);
    }

    /** True while no phone is connected to it. */
    public boolean idle() {
        return !busy;
    }

    /** Out of range once the session in progress (if any) ends: the phone's connect requests no longer reach it. */
    public void leave() throws InterruptedException {
        NEARBY.remove(device.getAddress());
        for (int i = 0; i < 200 && busy; i++) Thread.sleep(50);
    }

    private ScanResult advertisement() {
        byte[] data = !enrolled
                ? ByteBuffer.allocate(21).put((byte) 20).put((byte) 0xFF).put((byte) 0x5E).put((byte) 0x01).put((byte) 3)
                        .putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).array()
                : ByteBuffer.allocate(21).put((byte) 20).put((byte) 0xFF).put((byte) 0x01).put((byte) 0x5E)
                        .putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).put((byte) bolt).array();
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, data));
        return new ScanResult(device, record, -40, System.nanoTime());
    }

    boolean connectRequest(BluetoothGattServer server, BluetoothDevice device) {
        if (busy) return true;
        busy = true;
        new Thread(() -> {
            try {
                BluetoothGattServerCallback gatt = shadowOf(server).getGattServerCallback();
                lastSession = older ? new FrameSession(this, gatt, server).run() : session(gatt, server);
            } catch (Exception e) {
                lastSession = e.toString();
                e.printStackTrace();
            } finally {
                busy = false;
            }
        }, "stand-in lock").start();
        return true;
    }

    private String session(BluetoothGattServerCallback gatt, BluetoothGattServer server) throws Exception {
        gatt.onConnectionStateChange(device, 0, BluetoothGatt.STATE_CONNECTED);
        gatt.onMtuChanged(device, 185);
        try {
            byte[] nonce = random(32);
            Map<Integer, byte[]> hello = new LinkedHashMap<>();
            hello.put(0x72, ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).array());
            hello.put(0x17, nonce);
            hello.put(0x91, hardwareCertificate());
            Map<Integer, byte[]> reply = decode(exchange(gatt, server, encode(hello)));
            byte[] phoneCertificate = reply.get(0xA4);
            byte[] phonePublic = Arrays.copyOfRange(phoneCertificate, phoneCertificate.length - 32, phoneCertificate.length);
            byte[] key = hmac(ShadowCrypto.sharedSecret(phonePublic, keys[1]), concat(nonce, reply.get(0x17)));
            if (!verified(reply, key, nonce)) return "bad signature";
            int command = reply.get(0xB0)[0] & 0xFF;
            if (command == 0x9B) return firmware.take(m -> exchange(gatt, server, m), key, reply);

            byte[] challenge = random(16);
            Map<Integer, byte[]> message = new LinkedHashMap<>();
            message.put(0x9A, challenge);
            for (int i = 0; i < 100; i++) {
                nonce = random(32);
                reply = decode(exchange(gatt, server, signed(message, key, nonce, reply.get(0x17))));
                if (!verified(reply, key, nonce)) return "bad signature";
                if (reply.get(0x9A) != null) break;
                message = new LinkedHashMap<>();
                Thread.sleep(50);
            }
            byte[] answer = reply.get(0x9A);
            if (answer == null) return "no answer";
            if (!MessageDigest.isEqual(answer, BleRoutes.answer(secret, challenge))) return "wrong answer";

            String done = "status";
            if (command == 0x13) { bolt = LOCKED; done = "locked"; }
            if (command == 0x14) { bolt = UNLOCKED; done = "unlocked"; }
            Map<Integer, byte[]> result = new LinkedHashMap<>();
            if (command == 0x15) { result.put(0xA5, BleRoutes.answer(secret, phoneCertificate)); done = "enrolled"; }
            result.put(0x50, firmware.running);
            result.put(0xB5, new byte[]{seq++});
            result.put(0xB4, new byte[]{100});
            result.put(0xBC, ByteBuffer.allocate(4).putInt(bolt).array());
            exchange(gatt, server, signed(result, key, random(32), reply.get(0x17)));
            if (command == 0x15) enrolled = true;
            return done;
        } finally {
            gatt.onConnectionStateChange(device, 0, BluetoothGatt.STATE_DISCONNECTED);
        }
    }

    byte[] hardwareCertificate() {
        Map<Integer, byte[]> certificate = new LinkedHashMap<>();
        certificate.put(0x73, new byte[]{0, (byte) (enrolled ? 3 : 1)});
        certificate.put(0x91, keys[0]);
        return encode(certificate);
    }

    /** Writes a message to the certificate characteristic in MTU-sized pieces, then reads the reply until empty. */
    private byte[] exchange(BluetoothGattServerCallback gatt, BluetoothGattServer server, byte[] message) {
        write(gatt, device, CERTIFICATE_CHARACTERISTIC, message);
        return read(gatt, server, device, CERTIFICATE_CHARACTERISTIC);
    }

    /** Writes to one of the phone's characteristics in pieces that fit the MTU (one, empty, for no data). */
    static void write(BluetoothGattServerCallback gatt, BluetoothDevice device, UUID characteristic, byte[] data) {
        BluetoothGattCharacteristic c = characteristic(characteristic);
        int at = 0;
        do {
            gatt.onCharacteristicWriteRequest(device, 1, c, false, true, 0,
                    Arrays.copyOfRange(data, at, Math.min(data.length, at + 182)));
            at += 182;
        } while (at < data.length);
    }

    /** Reads one of the phone's characteristics from offset 0 on until the phone has nothing more. */
    static byte[] read(BluetoothGattServerCallback gatt, BluetoothGattServer server, BluetoothDevice device, UUID characteristic) {
        BluetoothGattCharacteristic c = characteristic(characteristic);
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        for (int offset = 0; ; ) {
            shadowOf(server).clearResponses();
            gatt.onCharacteristicReadRequest(device, 2, offset, c);
            byte[] piece = shadowOf(server).getResponses().isEmpty() ? new byte[0] : shadowOf(server).getResponses().get(0);
            if (piece.length == 0) return in.toByteArray();
            in.write(piece, 0, piece.length);
            offset += piece.length;
        }
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** Flags OK, a fresh nonce, the fields, then 0x22: HMAC(key, message with its first 32 bytes XORed with the phone's nonce). */
    private static byte[] signed(Map<Integer, byte[]> fields, byte[] key, byte[] nonce, byte[] phoneNonce) {
        Map<Integer, byte[]> m = new LinkedHashMap<>();
        m.put(0xBD, new byte[]{1});
        m.put(0x17, nonce);
        m.putAll(fields);
        m.put(0x22, signature(encode(m), key, phoneNonce));
        return encode(m);
    }

    private static boolean verified(Map<Integer, byte[]> message, byte[] key, byte[] nonce) {
        byte[] given = message.remove(0x22);
        message.remove(0x21);
        return given != null && MessageDigest.isEqual(given, signature(encode(message), key, nonce));
    }

    public static byte[] signature(byte[] data, byte[] key, byte[] nonce) {
        byte[] x = data.clone();
        for (int i = 0; i < nonce.length && i < x.length; i++) x[i] ^= nonce[i];
        return hmac(key, x);
    }

    /** Records: tag (1 byte), length (2 bytes, little-endian), value. */
    public static byte[] encode(Map<Integer, byte[]> fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        fields.forEach((tag, value) -> {
            out.write(tag);
            out.write(value.length & 0xFF);
            out.write(value.length >> 8);
            out.write(value, 0, value.length);
        });
        return out.toByteArray();
    }

    public static Map<Integer, byte[]> decode(byte[] data) {
        Map<Integer, byte[]> fields = new LinkedHashMap<>();
        for (int at = 0; at + 3 <= data.length; ) {
            int length = (data[at + 1] & 0xFF) | (data[at + 2] & 0xFF) << 8;
            fields.put(data[at] & 0xFF, Arrays.copyOfRange(data, at + 3, at + 3 + length));
            at += 3 + length;
        }
        return fields;
    }

    static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        return ByteBuffer.allocate(a.length + b.length).put(a).put(b).array();
    }

    static byte[] random(int n) {
        byte[] b = new byte[n];
        new SecureRandom().nextBytes(b);
        return b;
    }
}
