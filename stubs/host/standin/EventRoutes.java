package standin;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The API stand-in's endpoints for lock events the app uploads (POST /Locks/{id}/Events, as NetworkService sends a
 * lock's bolt changes read over Bluetooth: {events: [{event, count, userId, timeStamp, data}], lockVersion,
 * timeZoneOffset}) and the web socket with live lock status. An uploaded lock (1) or unlock (2) goes into the lock's
 * history by the uploader and sets its bolt state; the battery reading (6) and other codes are taken as they are.
 */
final class EventRoutes {
    private EventRoutes() {
    }

    static void install(ApiServer server) throws Exception {
        LockRoutes l = server.locks;
        server.route("POST", "(?i)/locks/([^/]+)/Events", true, r -> {
            synchronized (l) {
                LockRoutes.Lock lock = l.locks.get(r.path.group(1));
                if (lock == null || lock.permissionOf(r.user) == null) return ApiServer.fail(lock == null ? 404 : 403, 0);
                JSONArray events = r.body.optJSONArray("events");
                if (events == null) return ApiServer.fail(400, 0);
                for (int i = 0; i < events.length(); i++) {
                    int code = events.getJSONObject(i).optInt("event");
                    if (code != 1 && code != 2) continue;
                    lock.boltState = code == 1 ? "Locked" : "Unlocked";
                    lock.boltStateTime = java.time.Instant.ofEpochSecond(events.getJSONObject(i).optLong("timeStamp")).toString();
                    l.event(lock, code == 1 ? "Lock" : "Unlock", r.user);
                }
                if (r.body.has("lockVersion")) SetupRoutes.versionReported(lock, r.body.optString("lockVersion"));
                return ApiServer.created(new JSONObject());
            }
        });
    }
}
