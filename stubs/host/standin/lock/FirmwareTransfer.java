package standin.lock;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in lock's firmware: the version it runs and how it takes a new image when the phone asks it to (status
 * 0x9B with the 0x60 firmware header in its first reply). The header is the one the server makes for this lock
 * (standin.SetupRoutes): version (patch, minor, major, as the lock reports it under 0x50), image size (int32,
 * little-endian), SHA-256 of the image, then HMAC-SHA256 of those with the secret the lock shares with the server. The
 * lock asks for the image piece by piece (flags 0xBD=0x02 with 0x9B = the offset, int32 little-endian; the phone's
 * reply carries the piece under 0x9C), checks it against the header, then runs the new version and ends the transfer
 * with flags 0x01 and its version. Writing a piece to its flash takes it 100 ms. A header not signed for this lock or an image that does not match it leaves the
 * version unchanged (flags 0xF1).
 */
public final class FirmwareTransfer {
    /** The version the lock runs, as it reports it under 0x50: patch, minor, major. */
    public volatile byte[] running = {0, 0, 1};
    private final byte[] secret;

    FirmwareTransfer(byte[] secret) {
        this.secret = secret;
    }

    /** The version it runs, "major.minor.patch". */
    public String version() {
        return (running[2] & 0xFF) + "." + (running[1] & 0xFF) + "." + (running[0] & 0xFF);
    }

    /**
     * Takes the image over the link (a message to the phone in, its reply out), given the session key and the phone's
     * first reply; returns how the session ended.
     */
    String take(UnaryOperator<byte[]> link, byte[] key, Map<Integer, byte[]> reply) throws Exception {
        byte[] header = reply.get(0x60);
        if (!signed(header)) {
            link.apply(signed(0xF1, new LinkedHashMap<>(), key, random(), reply.get(0x17)));
            return "firmware refused";
        }
        int size = size(header);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        while (image.size() < size) {
            Map<Integer, byte[]> ask = new LinkedHashMap<>();
            ask.put(0x9B, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(image.size()).array());
            byte[] nonce = random();
            reply = StandInLock.decode(link.apply(signed(0x02, ask, key, nonce, reply.get(0x17))));
            byte[] given = reply.remove(0x22);
            reply.remove(0x21);
            if (given == null || !MessageDigest.isEqual(given, StandInLock.signature(StandInLock.encode(reply), key, nonce))) {
                return "bad signature";
            }
            byte[] piece = reply.get(0x9C);
            if (piece == null || piece.length == 0) return "firmware cut short";
            image.write(piece, 0, piece.length);
            Thread.sleep(100); // it writes each piece to its flash before it asks for the next
        }
        boolean whole = install(header, image.toByteArray());
        Map<Integer, byte[]> done = new LinkedHashMap<>();
        done.put(0x50, running);
        link.apply(signed(whole ? 0x01 : 0xF1, done, key, random(), reply.get(0x17)));
        return whole ? "updated" : "firmware refused";
    }

    /** True for a header the server signed for this lock. */
    boolean signed(byte[] header) throws Exception {
        return header != null && header.length == 71
                && MessageDigest.isEqual(Arrays.copyOfRange(header, 39, 71), hmac(secret, Arrays.copyOf(header, 39)));
    }

    /** The image size a signed header gives. */
    static int size(byte[] header) {
        return ByteBuffer.wrap(header, 3, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** Runs the header's version if the image is the one the header names; false leaves the version unchanged. */
    boolean install(byte[] header, byte[] image) throws Exception {
        boolean whole = MessageDigest.isEqual(Arrays.copyOfRange(header, 7, 39), MessageDigest.getInstance("SHA-256").digest(image));
        if (whole) running = Arrays.copyOf(header, 3);
        return whole;
    }

    /** Flags, a fresh nonce, the fields, then 0x22 signed as StandInLock signs. */
    private static byte[] signed(int flags, Map<Integer, byte[]> fields, byte[] key, byte[] nonce, byte[] phoneNonce) {
        Map<Integer, byte[]> m = new LinkedHashMap<>();
        m.put(0xBD, new byte[]{(byte) flags});
        m.put(0x17, nonce);
        m.putAll(fields);
        m.put(0x22, StandInLock.signature(StandInLock.encode(m), key, phoneNonce));
        return StandInLock.encode(m);
    }

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    private static byte[] random() {
        byte[] b = new byte[32];
        new SecureRandom().nextBytes(b);
        return b;
    }
}
