package standin;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.lock.StandInLock;

/**
 * The API stand-in's part in the lock protocol: each lock shares a secret with the server (set when the lock is made),
 * and a phone forwards the lock's challenge to PUT /Locks/{id}/Permissions/{pid}/Verify. The server answers
 * challengeHash = Base64(HMAC-SHA256(lock secret, challenge)) only to a user who holds an accepted permission on the
 * lock under that permission's id ({pid}), or to anyone while the lock is not set up yet (its enrolment); else 400 with
 * sub-status 460 (the eKey is not valid), as the app reads it (403 would sign the user out).
 */
public final class BleRoutes {
    private BleRoutes() {
    }

    /** Lock id to the secret the lock and the server share. */
    public static final Map<String, byte[]> secrets = new ConcurrentHashMap<>();

    private static volatile ApiServer server;

    static void install(ApiServer server) {
        BleRoutes.server = server;
        server.route("PUT", "/Locks/([^/]+)/Permissions/([^/]+)/Verify", true, r -> {
            LockRoutes.Lock lock;
            synchronized (server.locks) {
                lock = server.locks.locks.get(r.path.group(1));
            }
            byte[] secret = secrets.get(r.path.group(1));
            LockRoutes.Permission p = lock == null ? null : lock.permissionOf(r.user);
            if (secret == null) return ApiServer.fail(404, 0);
            if (lock != null && (p == null || !p.status.equals(LockRoutes.ACCEPTED) || !p.id.equals(r.path.group(2)))) {
                return ApiServer.fail(400, 460);
            }
            byte[] challenge = Base64.getDecoder().decode(r.body.optString("challengeCertificate"));
            return ApiServer.ok(new JSONObject().put("challengeHash", Base64.getEncoder().encodeToString(answer(secret, challenge))));
        });
    }

    /**
     * Adds to a lock's permissions, while the user holds an accepted one, a "device" permission for each phone the user
     * is signed in on, with what the phone hands an older lock (standin.lock.FrameSession): deviceDbuToken, a token for
     * that phone (32 random bytes, AES-CBC under the first 16 bytes of the X25519 secret of the server's key and the
     * phone's, IV first), and certificate, records as the app reads that column (tag, 2-byte little-endian length,
     * value): 0xA4 the phone's public certificate (its id, then its X25519 key), 0x72 the lock id, 0x95 SHA-256 of that
     * deviceDbuToken, then 0x22 HMAC-SHA256 of those records with the lock's secret.
     */
    static void devices(LockRoutes.Lock lock, ApiServer.User user, JSONArray permissions) throws Exception {
        LockRoutes.Permission p = lock.permissionOf(user);
        byte[] secret = secrets.get(lock.id);
        if (p == null || !p.status.equals(LockRoutes.ACCEPTED) || secret == null) return;
        for (ApiServer.Session session : server.sessions.values()) {
            if (session.user != user || session.certificate.isEmpty()) continue;
            byte[] phone = Base64.getDecoder().decode(session.certificate);
            byte[] iv = new byte[16], token = new byte[32];
            new SecureRandom().nextBytes(iv);
            new SecureRandom().nextBytes(token);
            Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(ShadowCrypto.sharedSecret(phone, server.serverKeys[1]), 16), "AES"),
                    new IvParameterSpec(iv));
            byte[] dbuToken = ByteBuffer.allocate(48).put(iv).put(aes.doFinal(token)).array();
            UUID id = UUID.fromString(lock.id), device = new UUID(ByteBuffer.wrap(phone).getLong(), ByteBuffer.wrap(phone, 8, 8).getLong());
            Map<Integer, byte[]> fields = new LinkedHashMap<>();
            fields.put(0xA4, phone);
            fields.put(0x72, ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).array());
            fields.put(0x95, MessageDigest.getInstance("SHA-256").digest(dbuToken));
            fields.put(0x22, answer(secret, StandInLock.encode(fields)));
            byte[] certificate = StandInLock.encode(fields);
            permissions.put(new JSONObject().put("id", p.id + "-" + device).put("type", "device").put("status", p.status)
                    .put("grantee", new JSONObject().put("id", device.toString())).put("grantor", new JSONObject().put("id", user.id))
                    .put("certificate", Base64.getEncoder().encodeToString(certificate))
                    .put("deviceDbuToken", Base64.getEncoder().encodeToString(dbuToken)));
        }
    }

    /** What the server answers to a challenge, and what the lock expects. */
    public static byte[] answer(byte[] secret, byte[] challenge) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(challenge);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
