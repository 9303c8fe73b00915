package standin.lock;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import standin.BleRoutes;
import standin.ShadowCrypto;

/**
 * One session of an older model of the stand-in lock ({@link StandInLock#madeOlder}), which speaks the frame protocol
 * on the phone's 0979 (it writes 4-byte frames [b0, b1, b2, op] there and reads what the phone hands it), 0999 (it
 * writes its data) and 0989 (it reads the phone's code frame, [0, 0, 0, op]: what the phone waits for next, or the
 * phone's key type). The lock drives, as the platform would: writes and reads go through the GATT server's callback.
 *
 * Hello: its version ([patch, minor, major, 0x9A]), [1, 0, 0, 1], the phone's id (read), its own id (written),
 * [0, 0, 0, 1]. Then:
 * - set-up, while it is new: [1, 0, 0, 0x15]; then, each after the code frame that asks for it, its hardware
 *   certificate, its session certificate (HMAC of the hardware certificate with the secret it shares with the server),
 *   the phone's certificate and id (read; the id must be the hello's), and a nonce in two halves. Each step ends with
 *   the code frame written back. It keeps HMAC-SHA256(X25519 of the phone's key and its own, nonce) as that phone's key;
 *   the phone works out the same from the hardware certificate.
 * - otherwise the code frame holds the phone's key type; empty, the phone has no key for it: then the phone proves
 *   itself with what the server issued it for its eKey ({@link #unkeyed}). It proves the phone: its bolt
 *   ([0, 0, bolt, 2]), a challenge, [0, 0, 0, 3], and the phone's answer (read) must be HMAC-SHA256 with that phone's
 *   key of the challenge with the code frame XORed over its first bytes; a wrong answer gets [0xF0, 0, 0, 4] (the
 *   phone drops the key) and changes nothing.
 * - a command (key type 0x13 lock, 0x14 unlock, 0x12 status, else a touch, which turns the bolt): it moves its bolt
 *   and reports it, [0, 0, bolt, 2] then [1, battery, 0, 4].
 * - a firmware update (code frame [patch, minor, major, 0x9B], the version offered): [1, 0, 0, 0x9B]; it reads the
 *   header and takes it only if the server signed it for this lock (as {@link FirmwareTransfer}), asks for the image
 *   from offset 0 ([0, 0, 0, 0x9C]), reads it piece by piece and then its CRC-16, and runs the new version if both
 *   match: [1, 0, 0, 0x9D]; else [0, 0, 0, 0x9D] and its version is unchanged.
 */
final class FrameSession {
    private static final UUID WRITE = UUID.fromString("00000979-0000-1000-8000-00805F9B34FB");
    private static final UUID READ = UUID.fromString("00000989-0000-1000-8000-00805F9B34FB");
    private static final UUID NOTIFY = UUID.fromString("00000999-0000-1000-8000-00805F9B34FB");

    private final StandInLock lock;
    private final BluetoothDevice device;
    private final BluetoothGattServerCallback gatt;
    private final BluetoothGattServer server;

    FrameSession(StandInLock lock, BluetoothGattServerCallback gatt, BluetoothGattServer server) {
        this.lock = lock;
        this.device = lock.device;
        this.gatt = gatt;
        this.server = server;
    }

    /** Runs the session; returns how it ended, as {@link StandInLock#lastSession}. */
    String run() throws Exception {
        gatt.onConnectionStateChange(device, 0, BluetoothGatt.STATE_CONNECTED);
        gatt.onMtuChanged(device, 185);
        try {
            byte[] version = lock.firmware.running;
            frame(version[0], version[1], version[2], 0x9A);
            frame(1, 0, 0, 1);
            byte[] phone = read(WRITE);
            write(NOTIFY, id());
            frame(0, 0, 0, 1);
            byte[] code = read(READ);
            if (!lock.enrolled) return setUp(phone);
            byte[] key = code.length == 4 ? lock.phoneKeys.get(uuid(phone)) : unkeyed(phone);
            if (code.length != 4 && key == null) return "refused";
            code = proven(key, code.length == 4 ? code : null);
            if (code == null) return "wrong answer";
            return code[3] == (byte) 0x9B ? update() : command(code[3]);
        } finally {
            gatt.onConnectionStateChange(device, 0, BluetoothGatt.STATE_DISCONNECTED);
        }
    }

    private String setUp(byte[] phone) throws Exception {
        frame(1, 0, 0, 0x15);
        byte[] hardware = lock.hardwareCertificate();
        byte[] nonce = StandInLock.random(32);
        byte[] certificate = null;
        for (int op : new int[]{0x21, 0x22, 0x28, 0x29, 0x40, 0x43}) {
            byte[] code = read(READ);
            if (code.length != 4 || code[3] != op) return "not set up";
            if (op == 0x21) write(NOTIFY, hardware);
            if (op == 0x22) write(NOTIFY, BleRoutes.answer(lock.secret, hardware));
            if (op == 0x28) certificate = read(WRITE);
            if (op == 0x29 && !Arrays.equals(read(WRITE), phone)) return "wrong id";
            if (op == 0x40) write(NOTIFY, Arrays.copyOf(nonce, 16));
            if (op == 0x43) write(NOTIFY, Arrays.copyOfRange(nonce, 16, 32));
            write(WRITE, code);
        }
        lock.phoneKeys.put(uuid(phone), StandInLock.hmac(ShadowCrypto.sharedSecret(certificate, lock.keys[1]), nonce));
        lock.enrolled = true;
        return "enrolled";
    }

    /**
     * A phone with no key of its own for the lock (an eKey's): it proves the X25519 key of its certificate (the session
     * key is HMAC-SHA256(X25519 of its key and the lock's, the lock's nonce); the phone's proof, that key over the nonce;
     * the lock's, that key over its public key), hands over its token and then the certificate the server issued it
     * (standin.BleRoutes#devices), which must be signed with the lock's secret and name this phone, this lock and that
     * token. Returns the session key, or null.
     */
    private byte[] unkeyed(byte[] phone) throws Exception {
        frame(0, 0, 0, 0x30);
        write(WRITE, new byte[4]);
        byte[] nonce = StandInLock.random(32), certificate = null, token = null, key = null;
        for (int op : new int[]{0x21, 0x22, 0x28, 0x2A, 0x29, 0x44}) {
            byte[] code = read(READ);
            if (code.length != 4 || code[3] != op) return null;
            if (op == 0x21) write(NOTIFY, lock.keys[0]);
            if (op == 0x22) write(NOTIFY, nonce);
            if (op == 0x28) certificate = read(WRITE);
            if (op == 0x2A) token = read(WRITE);
            if (op == 0x29) {
                key = StandInLock.hmac(ShadowCrypto.sharedSecret(certificate, lock.keys[1]), nonce);
                if (!MessageDigest.isEqual(read(WRITE), StandInLock.hmac(key, nonce))) return null;
            }
            if (op == 0x44) write(NOTIFY, StandInLock.hmac(key, lock.keys[0]));
            write(WRITE, code);
        }
        write(WRITE, new byte[4]);
        byte[] code = read(READ);
        if (code.length != 4 || code[3] != 0x10) return null;
        write(NOTIFY, StandInLock.random(32)); // its token for the session
        write(WRITE, code);
        byte[] length = read(READ);
        write(WRITE, length);
        Map<Integer, byte[]> issued = StandInLock.decode(read(WRITE));
        byte[] signature = issued.remove(0x22);
        if (signature == null || !MessageDigest.isEqual(signature, BleRoutes.answer(lock.secret, StandInLock.encode(issued)))
                || !Arrays.equals(issued.get(0xA4), certificate) || !Arrays.equals(Arrays.copyOf(certificate, 16), phone)
                || !Arrays.equals(issued.get(0x72), id())
                || !Arrays.equals(issued.get(0x95), MessageDigest.getInstance("SHA-256").digest(token))) {
            return null;
        }
        write(WRITE, new byte[4]);
        read(READ);
        write(WRITE, new byte[4]);
        return key;
    }

    /**
     * Challenges the phone; the answer must be signed with the key, over the challenge with the code frame XORed in (or,
     * with no code frame, [0, 0, 0, key type] for the key type that matches). Returns that frame, or null after telling
     * the phone its answer is wrong.
     */
    private byte[] proven(byte[] key, byte[] code) {
        frame(0, 0, lock.bolt, 2);
        byte[] challenge = StandInLock.random(32);
        write(NOTIFY, challenge);
        frame(0, 0, 0, 3);
        byte[] answer = read(WRITE);
        for (int type = 0; key != null && type < 256; type++) {
            byte[] nonce = code != null ? code : new byte[]{0, 0, 0, (byte) type};
            byte[] signed = challenge.clone();
            for (int i = 0; i < nonce.length; i++) signed[i] ^= nonce[i];
            if (MessageDigest.isEqual(answer, StandInLock.hmac(key, signed))) return nonce;
            if (code != null) break;
        }
        frame(0xF0, 0, 0, 4);
        return null;
    }

    private String command(byte type) {
        if (type == 0x13 || type == 0x14) lock.bolt = type == 0x13 ? StandInLock.LOCKED : StandInLock.UNLOCKED;
        else if (type != 0x12) lock.bolt = lock.bolt == StandInLock.LOCKED ? StandInLock.UNLOCKED : StandInLock.LOCKED;
        frame(0, 0, lock.bolt, 2);
        frame(1, 100, 0, 4);
        return type == 0x12 ? "status" : lock.bolt == StandInLock.LOCKED ? "locked" : "unlocked";
    }

    private String update() throws Exception {
        frame(1, 0, 0, 0x9B);
        byte[] header = read(WRITE);
        if (!lock.firmware.signed(header)) {
            frame(0, 0, 0, 0x9D);
            return "firmware refused";
        }
        frame(0, 0, 0, 0x9C);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        for (byte[] piece; image.size() < FirmwareTransfer.size(header) && (piece = read(WRITE)).length > 0; ) {
            image.write(piece, 0, piece.length);
            Thread.sleep(100); // it writes each piece to its flash before it asks for the next
        }
        byte[] crc = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(ShadowCrypto.computeCRC(image.toByteArray())).array();
        boolean whole = Arrays.equals(read(WRITE), crc) && lock.firmware.install(header, image.toByteArray());
        frame(whole ? 1 : 0, 0, 0, 0x9D);
        return whole ? "updated" : "firmware refused";
    }

    private void frame(int b0, int b1, int b2, int op) {
        write(WRITE, new byte[]{(byte) b0, (byte) b1, (byte) b2, (byte) op});
    }

    private void write(UUID characteristic, byte[] data) {
        StandInLock.write(gatt, device, characteristic, data);
    }

    private byte[] read(UUID characteristic) {
        return StandInLock.read(gatt, server, device, characteristic);
    }

    private byte[] id() {
        return ByteBuffer.allocate(16).putLong(lock.id.getMostSignificantBits()).putLong(lock.id.getLeastSignificantBits()).array();
    }

    private static UUID uuid(byte[] id) {
        ByteBuffer b = ByteBuffer.wrap(id);
        return id.length == 16 ? new UUID(b.getLong(), b.getLong()) : null;
    }
}
