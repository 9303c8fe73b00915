package standin;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The API stand-in's endpoints for set-up and firmware. Gateways (RPUs): PUT /Rpus/{id} registers the user's gateway;
 * from then on the locks the user manages are reachable through it (feature 1). Firmware: the server holds one image
 * (see {@link #publishFirmware}); a lock on an older version is offered it (upgradeStatus UpgradeAvailable), a manager
 * of the lock downloads it from GET /Locks/{id}/Firmwares as the app reads it (certificate = the image's header, image,
 * version, both Base64), and the lock's new version is reported with PUT /Locks/{id} {version}.
 */
public final class SetupRoutes {
    /** A gateway the server knows: its id, the user who set it up, what it reported. */
    public static final class Rpu {
        public String id, firmwareVersion, sessionCertificate; public ApiServer.User owner;
    }

    public static final Map<String, Rpu> rpus = new ConcurrentHashMap<>();
    /** The firmware image the server holds, its version and its header (a SHA-256 of the image); none at first. */
    public static volatile String firmwareVersion;
    public static volatile byte[] firmwareImage, firmwareHeader;

    private SetupRoutes() {
    }

    static void install(ApiServer server) throws Exception {
        LockRoutes l = server.locks;
        server.route("PUT", "/Rpus/([^/]+)", true, r -> {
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
                if (firmwareImage == null || !newer(firmwareVersion, lock.firmwareVersion)) return ApiServer.fail(404, 0);
                Base64.Encoder b64 = Base64.getEncoder();
                return ApiServer.ok(new JSONObject().put("certificate", b64.encodeToString(firmwareHeader))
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

    // ---- this machine's controls

    /** The server now holds this firmware image; every lock on an older version is offered it. */
    public static void publishFirmware(ApiServer server, String version, byte[] image) throws Exception {
        firmwareHeader = MessageDigest.getInstance("SHA-256").digest(image);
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
