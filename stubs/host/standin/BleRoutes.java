package standin;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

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

    static void install(ApiServer server) {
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
