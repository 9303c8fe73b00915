package standin;

import org.json.JSONObject;

/**
 * The API stand-in's endpoint for sending an eKey: POST /Locks/{id}/Permissions with {toUsername, name, type, message,
 * start, end} (type "Admin", "TimeLimited" or "Free"). An owner or admin of the lock gives the named user a pending
 * permission (Admin, TimeLimited, Free, else Guest) holding the name, message and, for a time-limited eKey, the schedule
 * (which an owner or admin changes later: PUT /Locks/{id}/Permissions/{id} with {start, end}, in LockRoutes), for a
 * temporary (Free) one an end a day from now (validTo); the recipient then finds it on their lock list
 * (GET /Users/{id}/Locks). An unknown recipient or a lock the sender does not manage is refused.
 */
public final class EkeyRoutes {
    /** A scheduled eKey's type: a guest's access on the days and hours of its start and end ("m h * * days *"). */
    public static final String TIME_LIMITED = "TimeLimited";
    /** A temporary guest's eKey: access until a day after it was sent (its validTo). */
    public static final String FREE = "Free";

    private EkeyRoutes() {
    }

    static void install(ApiServer server) throws Exception {
        LockRoutes l = server.locks;
        server.route("POST", "/Locks/([^/]+)/Permissions", true, r -> {
            synchronized (l) {
                LockRoutes.Lock lock = l.locks.get(r.path.group(1));
                if (lock == null || !lock.managedBy(r.user)) return ApiServer.fail(lock == null ? 404 : 403, 0);
                ApiServer.User to = server.user(r.body.optString("toUsername"));
                if (to == null) return ApiServer.fail(404, 0);
                if (lock.permissionOf(to) != null) return ApiServer.fail(409, 0);
                String type = r.body.optString("type");
                LockRoutes.Permission p = l.grant(lock, r.user, to, type.equalsIgnoreCase(LockRoutes.ADMIN) ? LockRoutes.ADMIN
                        : type.equalsIgnoreCase(TIME_LIMITED) ? TIME_LIMITED : type.equalsIgnoreCase(FREE) ? FREE : LockRoutes.GUEST,
                        LockRoutes.PENDING);
                if (!r.body.optString("name").isEmpty()) p.name = r.body.optString("name");
                p.message = r.body.optString("message", "");
                if (p.type.equals(TIME_LIMITED)) {
                    p.start = r.body.optString("start", null);
                    p.end = r.body.optString("end", null);
                }
                // With milliseconds and zone, as the lock list reads it (ScheduleFormatter.parseDate).
                if (p.type.equals(FREE)) p.validTo = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).plusDays(1));
                return ApiServer.created(p.toJson());
            }
        });
    }
}
