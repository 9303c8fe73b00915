package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The API stand-in's endpoints for locks, their permissions (eKeys), states, remote commands, events and names, and
 * the lock state model the server keeps: each lock has its name, brand, bolt state, firmware, features (numbers, e.g.
 * REMOTE = 2), permissions and events (history); a permission ("eKey") ties a grantee to a lock with a type (Owner,
 * Admin, Guest, or a guest's TimeLimited or Free: see EkeyRoutes), a status (Pending, Accepted, Rejected, Revoked) and the grantee's own name for the lock. A user sees
 * the locks on which they hold a pending or accepted permission; an owner or admin sees all of the lock's permissions,
 * a guest only their own. Controls: giveLock, sendEkey, grant, event, turnBolt.
 */
public final class LockRoutes {
    public static final String OWNER = "Owner", ADMIN = "Admin", GUEST = "Guest";
    public static final String PENDING = "Pending", ACCEPTED = "Accepted", REJECTED = "Rejected", REVOKED = "Revoked";

    public static final class Lock {
        public String id, name, brand = "Acme", boltState = "Locked", boltStateTime = now(),
                firmwareVersion = "1.0.0", upgradeStatus = "Current", upgradeVersion = "1.0.0";
        public int hardwareType = 1;
        public final Set<Integer> features = new LinkedHashSet<>();
        public final List<Permission> permissions = new ArrayList<>();
        /** Events as the app reads them ({event, time, ...}), newest first. */
        public final List<JSONObject> events = new ArrayList<>();

        public Permission permissionOf(ApiServer.User user) {
            for (Permission p : permissions) {
                if (p.grantee == user && (p.status.equals(PENDING) || p.status.equals(ACCEPTED))) return p;
            }
            return null;
        }

        /** True when the user holds an accepted Owner or Admin permission. */
        public boolean managedBy(ApiServer.User user) {
            Permission p = permissionOf(user);
            return p != null && p.status.equals(ACCEPTED) && (p.type.equals(OWNER) || p.type.equals(ADMIN));
        }

        private int count(String status) {
            int n = 0;
            for (Permission p : permissions) if (p.status.equals(status)) n++;
            return n;
        }

        /** The lock as the given user sees it. */
        public JSONObject toJson(ApiServer.User user) throws Exception {
            JSONArray perms = new JSONArray();
            boolean all = managedBy(user);
            for (Permission p : permissions) if (all || p.grantee == user) perms.put(p.toJson());
            BleRoutes.devices(this, user, perms);
            JSONArray feats = new JSONArray();
            for (int f : features) feats.put(new JSONObject().put("feature", f).put("available", "true"));
            return new JSONObject().put("id", id).put("name", name).put("description", "").put("brand", brand)
                    .put("upgradeStatus", upgradeStatus).put("upgradeVersion", upgradeVersion)
                    .put("firmwareVersion", firmwareVersion).put("boltState", boltState).put("boltStateTime", boltStateTime)
                    .put("hardwareType", hardwareType)
                    .put("stats", new JSONObject().put("activePermissions", count(ACCEPTED))
                            .put("pendingPermissions", count(PENDING)).put("rejectedPermissions", count(REJECTED))
                            .put("revokedPermissions", count(REVOKED)).put("availableKeyCount", 100 - permissions.size())
                            .put("totalKeyCount", 100).put("maxKeyCount", 100).put("remainingKeyCount", 100 - permissions.size()))
                    .put("permissions", perms).put("features", feats);
        }
    }

    public static final class Permission {
        /** Dates as "yyyy-MM-dd'T'HH:mm:ss" UTC, null (left out) when there is none; the message "" when none. */
        public String id, type, status, name = "", message = "", start, end, validTo, expiry,
                validFrom = now();
        public ApiServer.User grantee, grantor;

        JSONObject toJson() throws Exception {
            return new JSONObject().put("id", id).put("type", type).put("status", status).put("name", name)
                    .put("start", start).put("end", end).put("message", message).put("validFrom", validFrom)
                    .put("validTo", validTo).put("expiry", expiry).put("certificate", "")
                    .put("grantee", person(grantee)).put("grantor", person(grantor));
        }

        private static JSONObject person(ApiServer.User u) throws Exception {
            if (u == null) return new JSONObject();
            return new JSONObject().put("id", u.id).put("username", u.username)
                    .put("profile", new JSONObject().put("firstName", u.firstName).put("lastName", u.lastName));
        }
    }

    /** The remote feature (lock and unlock through the server); events a history page. */
    public static final int REMOTE = 2, PAGE = 10;

    public final Map<String, Lock> locks = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(5000);
    private ApiServer server;

    LockRoutes() {
    }

    static void install(ApiServer server) throws Exception {
        LockRoutes l = server.locks;
        l.server = server;
        server.route("GET", "/Users/([^/]+)/Locks", true, r -> {
            if (!ApiServer.mine(r)) return ApiServer.fail(403, 0);
            JSONArray out = new JSONArray();
            synchronized (l) {
                for (Lock lock : l.locks.values()) if (lock.permissionOf(r.user) != null) out.put(lock.toJson(r.user));
            }
            return ApiServer.ok(new JSONObject().put("locks", out));
        });
        server.route("PUT", "/Locks/([^/]+)/Permissions/([^/]+)", true, l::changePermission);
        server.route("PUT", "/Locks/([^/]+)", true, r -> {
            synchronized (l) {
                Lock lock = l.locks.get(r.path.group(1));
                if (lock == null || !lock.managedBy(r.user)) return ApiServer.fail(lock == null ? 404 : 403, 0);
                if (r.body.has("brand")) lock.brand = r.body.optString("brand");
                if (r.body.has("version")) SetupRoutes.versionReported(lock, r.body.optString("version"));
                return ApiServer.ok(lock.toJson(r.user));
            }
        });
        // History, PAGE events a page, newest first; page numbers start at 1.
        server.route("GET", "(?i)/locks/([^/]+)/Events", true, r -> {
            synchronized (l) {
                Lock lock = l.locks.get(r.path.group(1));
                if (lock == null || lock.permissionOf(r.user) == null) return ApiServer.fail(lock == null ? 404 : 403, 0);
                int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
                JSONArray out = new JSONArray();
                for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, lock.events.size()); i++) out.put(lock.events.get(i));
                return ApiServer.ok(new JSONObject().put("events", out));
            }
        });
        // A remote lock or unlock (LockCommand codes 1, 2) for a lock with the remote feature: done at once.
        server.route("POST", "/Users/([^/]+)/Locks/([^/]+)/Commands", true, r -> {
            synchronized (l) {
                Lock lock = l.locks.get(r.path.group(2));
                if (!ApiServer.mine(r) || lock == null || lock.permissionOf(r.user) == null
                        || !lock.permissionOf(r.user).status.equals(ACCEPTED)) return ApiServer.fail(403, 0);
                int command = r.body.optInt("command");
                if (!lock.features.contains(REMOTE) || (command != 1 && command != 2)) return ApiServer.fail(400, 0);
                lock.boltState = command == 1 ? "Locked" : "Unlocked";
                lock.boltStateTime = now();
                l.event(lock, command == 1 ? "Locked" : "Unlocked", r.user);
                String id = "cmd-" + l.ids.incrementAndGet();
                l.pushStatus(lock, new JSONObject().put("id", id).put("type", command).put("status", 5).put("userId", r.user.id)
                        .put("firstName", r.user.firstName).put("lastName", r.user.lastName));
                return ApiServer.created(new JSONObject().put("id", id).put("status", 5).put("type", command).put("lockId", lock.id));
            }
        });
    }

    /**
     * The grantee accepts or rejects a pending eKey, renames the lock for themselves or revokes their own eKey (an
     * owner's revocation removes the lock: every eKey to it is revoked); an owner or admin changes another's type or
     * schedule, or revokes it.
     */
    private synchronized ApiServer.Reply changePermission(ApiServer.Request r) throws Exception {
        Lock lock = locks.get(r.path.group(1));
        Permission p = lock == null ? null : permission(lock, r.path.group(2));
        if (p == null) return ApiServer.fail(404, 0);
        String status = r.body.optString("status", null), type = r.body.optString("type", null), name = r.body.optString("name", null);
        if (p.grantee == r.user && (p.status.equals(PENDING) || p.status.equals(ACCEPTED))) {
            if (status != null && status.equalsIgnoreCase(REVOKED)) {
                p.status = REVOKED;
                if (p.type.equals(OWNER)) for (Permission q : lock.permissions) q.status = REVOKED;
            } else if (status != null && p.status.equals(PENDING)) {
                if (status.equalsIgnoreCase(ACCEPTED)) p.status = ACCEPTED;
                else if (status.equalsIgnoreCase(REJECTED)) p.status = REJECTED;
                else return ApiServer.fail(400, 0);
            } else if (name != null && p.status.equals(ACCEPTED)) {
                p.name = name;
                if (p.type.equals(OWNER)) lock.name = name;
            } else {
                return ApiServer.fail(400, 0);
            }
        } else if (lock.managedBy(r.user) && !p.type.equals(OWNER)) {
            if (type != null) p.type = type.equalsIgnoreCase(ADMIN) ? ADMIN : GUEST;
            if (status != null && status.equalsIgnoreCase(REVOKED)) p.status = REVOKED;
            if (r.body.has("start")) p.start = r.body.optString("start");
            if (r.body.has("end")) p.end = r.body.optString("end");
        } else {
            return ApiServer.fail(403, 0);
        }
        return ApiServer.ok(lock.toJson(r.user));
    }

    static Permission permission(Lock lock, String id) {
        for (Permission p : lock.permissions) if (p.id.equals(id)) return p;
        return null;
    }

    /** The time now as the app reads dates: "yyyy-MM-dd'T'HH:mm:ss" in UTC. */
    public static String now() {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC));
    }

    private java.time.LocalDateTime lastEvent = java.time.LocalDateTime.MIN;

    /** Adds an event (a new one, a second after the last at least) to the lock's history, newest first. */
    public synchronized JSONObject event(Lock lock, String type, ApiServer.User performer) {
        try {
            java.time.LocalDateTime time = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0);
            lastEvent = time.isAfter(lastEvent) ? time : lastEvent.plusSeconds(1);
            JSONObject e = new JSONObject().put("id", "evt-" + ids.incrementAndGet()).put("event", type)
                    .put("timeStamp", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(lastEvent))
                    .put("performer", performer == null ? null : (performer.firstName + " " + performer.lastName).trim())
                    .put("target", lock.name);
            lock.events.add(0, e);
            return e;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Tells the open web sockets of the lock's accepted grantees its bolt state (a LockStatus message), with the
     *  command that changed it, or none when it was turned at the door. */
    private void pushStatus(Lock lock, JSONObject command) throws Exception {
        JSONObject status = new JSONObject().put("messageType", "LockStatus").put("messageData", new JSONObject()
                .put("lockId", lock.id).put("boltState", lock.boltState.equals("Locked") ? 1 : 2)
                .put("boltStateTime", lock.boltStateTime).put("command", command));
        for (Permission p : lock.permissions) if (p.status.equals(ACCEPTED)) server.push(p.grantee, status);
    }

    // ---- this machine's controls

    /** The bolt turned at the door (by hand or key) to "Locked" or "Unlocked": kept, added to the history and pushed
     *  to the app's web sockets. */
    public synchronized void turnBolt(Lock lock, String boltState) throws Exception {
        lock.boltState = boltState;
        lock.boltStateTime = now();
        event(lock, boltState, null);
        pushStatus(lock, null);
    }

    /** Gives the user a new lock of their own (an accepted Owner permission). */
    public synchronized Lock giveLock(String username, String name) {
        Lock lock = new Lock();
        lock.id = java.util.UUID.randomUUID().toString(); // the app reads lock ids as UUIDs (BLE)
        lock.name = name;
        locks.put(lock.id, lock);
        grant(lock, server.user(username), server.user(username), OWNER, ACCEPTED);
        return lock;
    }

    /** Sends the recipient a pending Guest eKey to the lock, from the given user. */
    public synchronized Permission sendEkey(String lockId, String fromUsername, String toUsername) {
        return grant(locks.get(lockId), server.user(fromUsername), server.user(toUsername), GUEST, PENDING);
    }

    public synchronized Permission grant(Lock lock, ApiServer.User from, ApiServer.User to, String type, String status) {
        Permission p = new Permission();
        p.id = "perm-" + ids.incrementAndGet();
        p.type = type;
        p.status = status;
        p.grantor = from;
        p.grantee = to;
        p.name = lock.name;
        lock.permissions.add(p);
        return p;
    }
}
