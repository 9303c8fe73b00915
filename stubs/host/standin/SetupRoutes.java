package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * The API stand-in's endpoints for set-up and firmware. Lock set-up: the maker records each lock it makes (its
 * hardware certificate, Base64, to its id: {@link #madeLocks}, filled by whoever makes a stand-in lock); POST /Locks
 * (the app's CreateLockRequest, after enrolling the lock over BLE) creates the lock under the id its hardware
 * certificate names, with the name, brand and firmware version given, and makes the user its Owner; an empty name, an
 * unknown certificate or a lock already set up is refused (400, 400, 409). Gateways (RPUs): POST /Rpus/{id} registers the user's gateway;
 * from then on the locks the user manages are reachable through it (feature 1). Firmware: the server holds one image
 * (see {@link #publishFirmware}); a lock on an older version is offered it (upgradeStatus UpgradeAvailable), a manager
 * of the lock downloads it from GET /Locks/{id}/Firmwares as the app reads it (certificate = the header the server makes
 * for that lock, image, both Base64, and version), and the lock's new version is reported with PUT /Locks/{id} {version}.
 * The header: version (patch, minor, major), image size (int32, little-endian), SHA-256 of the image, then
 * HMAC-SHA256 of those with the secret the lock shares with the server (BleRoutes.secrets); the lock takes only
 * firmware whose header it can check so (standin.lock.FirmwareTransfer).
 */
public final class SetupRoutes {
    /** A gateway the server knows: its id, the user who set it up, what it reported. */
    public static final class Rpu {
        public String id, firmwareVersion, sessionCertificate; public ApiServer.User owner;
    }

    public static final Map<String, Rpu> rpus = new ConcurrentHashMap<>();
    /** The locks made: hardware certificate (Base64, as the app sends it) to lock id. */
    public static final Map<String, String> madeLocks = new ConcurrentHashMap<>();
    /** The firmware image the server holds and its version; none at first. */
    public static volatile String firmwareVersion;
    public static volatile byte[] firmwareImage;

    private SetupRoutes() {
    }

    static void install(ApiServer server) throws Exception {
        LockRoutes l = server.locks;
        server.route("POST", "/Locks", true, r -> {
            String id = madeLocks.get(r.body.optString("hardwareCert")), name = r.body.optString("name").trim();
            if (id == null || name.isEmpty()) return ApiServer.fail(400, 0);
            synchronized (l) {
                if (l.locks.containsKey(id)) return ApiServer.fail(409, 0);
                LockRoutes.Lock lock = new LockRoutes.Lock();
                lock.id = id;
                lock.name = name;
                if (r.body.opt("brand") instanceof String) lock.brand = r.body.getString("brand");
                if (!r.body.optString("lockVersion").isEmpty()) versionReported(lock, r.body.getString("lockVersion"));
                l.locks.put(id, lock);
                l.grant(lock, r.user, r.user, LockRoutes.OWNER, LockRoutes.ACCEPTED);
                return ApiServer.created(lock.toJson(r.user));
            }
        });
        server.route("POST", "/Rpus/([^/]+)", true, r -> {
            Rpu rpu = new Rpu();
            rpu.id = r.path.group(1);
            rpu.owner = r.user;
            rpu.firmwareVersion = r.body.optString("firmwareVersion");
            rpu.sessionCertificate = r.body.optString("sessionCertificate");
            rpus.put(rpu.id, rpu);
            synchronized (l) {
                for (LockRoutes.Lock lock : l.locks.values()) if (lock.managedBy(r.user)) lock.features.add(1);
            }
            return ApiServer.ok(new JSONObject().put("id", rpu.id).put("name", r.body.optString("name"))
                    .put("firmwareVersion", rpu.firmwareVersion));
        });
        server.route("GET", "/Locks/([^/]+)/Firmwares", true, r -> {
            synchronized (l) {
                LockRoutes.Lock lock = l.locks.get(r.path.group(1));
                if (lock == null || !lock.managedBy(r.user)) return ApiServer.fail(lock == null ? 404 : 403, 0);
                byte[] secret = BleRoutes.secrets.get(lock.id);
                if (firmwareImage == null || secret == null || !newer(firmwareVersion, lock.firmwareVersion)) return ApiServer.fail(404, 0);
                Base64.Encoder b64 = Base64.getEncoder();
                return ApiServer.ok(new JSONObject().put("certificate", b64.encodeToString(header(secret)))
                        .put("image", b64.encodeToString(firmwareImage)).put("version", firmwareVersion));
            }
        });
    }

    /** A lock reports the version it now runs (PUT /Locks/{id} {version}); it is current once it runs the held one. */
    static void versionReported(LockRoutes.Lock lock, String version) {
        lock.firmwareVersion = version;
        boolean behind = firmwareImage != null && newer(firmwareVersion, version);
        lock.upgradeStatus = behind ? "UpgradeAvailable" : "Current";
        lock.upgradeVersion = behind ? firmwareVersion : version;
    }

    /** The header of the held image for the lock with this secret (see above). */
    static byte[] header(byte[] secret) throws Exception {
        String[] v = firmwareVersion.split("\\.");
        ByteBuffer h = ByteBuffer.allocate(71).order(ByteOrder.LITTLE_ENDIAN).put((byte) Integer.parseInt(v[2]))
                .put((byte) Integer.parseInt(v[1])).put((byte) Integer.parseInt(v[0])).putInt(firmwareImage.length)
                .put(MessageDigest.getInstance("SHA-256").digest(firmwareImage));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        return h.put(mac.doFinal(Arrays.copyOf(h.array(), 39))).array();
    }

    // ---- this machine's controls

    /** The server now holds this firmware image; every lock on an older version is offered it. */
    public static void publishFirmware(ApiServer server, String version, byte[] image) throws Exception {
        firmwareImage = image;
        firmwareVersion = version;
        synchronized (server.locks) {
            for (LockRoutes.Lock lock : server.locks.locks.values()) versionReported(lock, lock.firmwareVersion);
        }
    }

    /** Compares "major.minor.patch" versions part by part. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
