/*
 * Stores locks received from the account API in the local database and rebuilds them from it as
 * observable Lock2 objects. The static sync parses a JSON payload into Lock models and writes each
 * lock's permissions, devices, features and own row. It then builds a DoorLock for each lock and
 * hands it to LockManager. With trg set, it finally deletes locks without accepted or pending
 * permissions, and deletes permissions and devices not kept from the payload. loadAll goes the
 * other way, reading each Locks row together with its bolt state, features and permissions, and
 * every setter and merge notifies the inherited observers.
 */
package com.nortafen.b.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nortafen.analytics.ObserverList;
import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.apiandroidclient.model.Lock;
import com.nortafen.apiandroidclient.model.LockFeature;
import com.nortafen.apiandroidclient.model.Permission;
import com.nortafen.apiandroidclient.model.Profile;
import com.nortafen.lockstore.BoltState;
import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockDetails;
import com.nortafen.lockstore.LockFeature2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.Permission2;
import com.nortafen.support.logging.Assertions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.sqlcipher.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoorLock extends ObserverList<Lock2> implements Lock2 {

    /**
     * Starts as an empty set so hasFeature answers false before any features are set.
     */
    private Set<LockFeature2> features = new HashSet<LockFeature2>();
    private Set<Permission2> permissions;
    private int brandCode;
    private String brand;
    private int hardwareType;
    private BoltState firmware;
    private int activePermissions;
    private int availableKeyCount;
    private int pendingPermissions;
    private int totalKeyCount;
    private String lockId;
    private LockDetails boltState;

    /**
     * The brand argument is only reduced to brandCode; the brand field keeps the name argument,
     * and getName returns it.
     */
    public DoorLock(String id, String name, String brand, BoltState bolt, int hardwareType, int active,
                    int available, int pending, int total) {

        this.hardwareType = hardwareType;
        this.firmware = bolt;
        this.activePermissions = active;
        this.availableKeyCount = available;
        this.pendingPermissions = pending;
        this.totalKeyCount = total;
        this.brandCode = brandCode(brand);
        this.brand = name;
        this.lockId = id;
    }

    /**
     * Firmware fields go into a FirmwareInfo, and the key and permission counts come from
     * lock.getStats().
     */
    private static DoorLock fromApi(Lock lock, HashSet<Permission2> permissions,
                                    BoltStateRecord boltState, HashSet<LockFeature2> featureSet) {
        DoorLock dl = new DoorLock(lock.get_id(), lock.getName(), lock.getBrand(),
                new FirmwareInfo(lock.getFirmwareVersion(), lock.getUpgradeStatus(), lock.getUpgradeVersion()),
                lock.getHardwareType(), lock.getStats().activePermissions,
                lock.getStats().availableKeyCount, lock.getStats().pendingPermissions,
                lock.getStats().totalKeyCount);

        dl.setPermissions(permissions);
        dl.setFeatures(featureSet);
        dl.setDetails(boltState);

        return dl;
    }

    /**
     * Reads only the lock's own columns; loadAll attaches the bolt state, features and permissions
     * afterwards.
     */
    private static DoorLock fromCursor(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String brand = cursor.getString(cursor.getColumnIndex("brand"));
        int hardwareType = cursor.getInt(cursor.getColumnIndex("hardwareType"));

        FirmwareInfo bolt = new FirmwareInfo(
                cursor.getString(cursor.getColumnIndex("firmwareVersion")),
                cursor.getString(cursor.getColumnIndex("upgradeStatus")),
                cursor.getString(cursor.getColumnIndex("upgradeVersion"))
        );

        int active = cursor.getInt(cursor.getColumnIndex("activePermissions"));
        int available = cursor.getInt(cursor.getColumnIndex("availableKeyCount"));
        int pending = cursor.getInt(cursor.getColumnIndex("pendingPermissions"));
        int total = cursor.getInt(cursor.getColumnIndex("totalKeyCount"));

        return new DoorLock(id, name, brand, bolt, hardwareType, active, available, pending, total);
    }

    /**
     * Joins the ids into one negated OR clause in set iteration order, e.g. {"p1","p2"} gives NOT
     * (_id='p1' OR _id='p2'). An empty set gives null, which deletePermissions and deleteDevices
     * pass on unchanged as their where clause.
     */
    private static String buildNotInClause(HashSet<String> ids) {
        String notInClause = null;
        boolean isFirst = true;
        String baseClause = "NOT (";

        if (!ids.isEmpty()) {
            for (String id : ids) {
                if (!isFirst) {
                    baseClause += " OR ";
                } else {
                    isFirst = false;
                }

                baseClause += ("_id=" + quoted(id));
            }

            notInClause = baseClause + ")";
        }

        return notInClause;
    }

    /**
     * Requires at least one id through Assertions.ensure. For example, {"a","b"} yields (_id = 'a'
     * OR _id = 'b').
     */
    static String buildInClause(Set<String> ids) {
        Assertions.ensure(!ids.isEmpty());

        final String idColumn = "_id";

        final StringBuilder clauseBuilder = new StringBuilder("(");
        final Iterator<String> iterator = ids.iterator();
        while (iterator.hasNext()) {
            final String id = iterator.next();
            clauseBuilder
                    .append(idColumn).append(" = ").append(quoted(id));
            if (iterator.hasNext()) {
                clauseBuilder.append(" OR ");
            }
        }
        clauseBuilder.append(")");

        return clauseBuilder.toString();
    }

    private static String quoted(String value) {
        // sqlEscapeString wraps the text in single quotes and doubles any inner quote, so a'b
        // becomes 'a''b'. A null id becomes the text 'null'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


    private static List<Lock> parseLocks(JSONObject jsonObject) {
        // Accepts either an object holding a locks array or a single lock object. A single object
        // is wrapped in a one-element array, so Gson always parses a Lock array.
        JSONArray locks = jsonObject.optJSONArray("locks");
        if (locks == null) {
            JSONArray arr = new JSONArray();
            arr.put(jsonObject);
            locks = arr;
        }

        final Gson g = new Gson();

        final String oldjson = locks.toString();
        final Lock[] lockArr = g.fromJson(oldjson, Lock[].class);
        return Arrays.asList(lockArr);
    }

    /**
     * Each Locks row becomes one DoorLock. Its bolt state is read from the same row, its features
     * from LockFeatures by lock_id, and its permissions through PermissionRecord.findByLockId. The
     * TreeSet orders by id, so of several rows sharing an id only the first is kept.
     */
    public static Set<Lock2> loadAll(DatabaseManager databaseManager) {
        TreeSet<Lock2> result = new TreeSet<>();

        Cursor c = databaseManager.query("Locks", null, null);
        if (c != null) {
            int count = c.getCount();
            for (int i = 0; i < count; ++i) {
                c.moveToPosition(i);
                DoorLock rec = DoorLock.fromCursor(c);
                BoltStateRecord state = BoltStateRecord.fromCursor(c);
                rec.setDetails(state);

                Cursor featureCursor = databaseManager.query("LockFeatures", null,
                        "lock_id=" + quoted(rec.getId()));
                rec.setFeatures(FeatureState.loadAll(featureCursor));
                featureCursor.close();

                rec.setPermissions(PermissionRecord.findByLockId(databaseManager, rec.getId()));

                result.add(rec);
            }

            c.close();
        }

        return result;
    }

    /**
     * Collects the ids of locks whose permissions include none accepted or pending; deleteLocks
     * removes these.
     */
    private static Set<String> collectInactiveIds(List<Lock> locks) {
        Set<String> ids = new HashSet<>();
        for (Lock lock : locks) {
            if (DoorLock.hasNoActivePermission(lock)) {
                ids.add(lock.get_id());
            }
        }

        return ids;
    }

    /**
     * Stores the locks, their permissions, devices and features from the given JSON.
     *
     * @param c   the context
     * @param o   the JSON
     * @param trg if {@code true} removes stored locks, permissions and devices that are no longer active
     * @param a   the account
     */
    public static void sync(Context c, JSONObject o, boolean trg, AccountSource a) {
        // Locking on the class makes concurrent calls run one after another instead of
        // interleaving their inserts, updates and deletes.
        synchronized (DoorLock.class) {
            // A null or empty JSON object leaves the database untouched.
            if (o != null && (o.length() != 0)) {

                final List<Lock> locks = parseLocks(o);
                final DatabaseManager main = DatabaseManager.getInstance(c, a);
                final LockManager lm = LockManager.getInstance(c, a);
                // Gathers, across all locks, the id of every permission that is neither rejected
                // nor revoked, device permissions included. The stale-deletion step keeps only
                // these ids.
                final HashSet<String> keepPermissions = new HashSet<>();

                for (final Lock lock : locks) {
                    final HashSet<Permission2> pc = new HashSet<>();
                    for (final Permission p : lock.getPermissions()) {
                        // Rejected and revoked permissions are neither stored nor kept, so with
                        // trg set their stored rows are deleted afterwards.
                        if (p.status.equalsIgnoreCase("rejected") || p.status.equalsIgnoreCase("revoked")) {
                            continue;
                        }
                        final ContentValues values = new ContentValues();
                        p.toContentValues(values);
                        values.put("lock_id", lock.get_id());

                        keepPermissions.add(p._id);

                        // Device permissions go only to the devices table and stay out of the
                        // lock's permission set. All others go to permissions and become
                        // PermissionRecords.
                        if (p.type.equalsIgnoreCase("device")) {
                            saveDevice(main, lock, p, values);
                        } else {
                            savePermission(main, lock, p, values);

                            // Must run before the PermissionRecord below, which reads firstName
                            // and lastName from both profiles.
                            fillProfiles(p);

                            PermissionRecord rec = new PermissionRecord(
                                    p._id,
                                    lock.get_id(),
                                    p.name,
                                    p.type,
                                    p.status,
                                    p.grantee.id,
                                    p.grantee.profile.firstName,
                                    p.grantee.profile.lastName,
                                    p.grantee.username,
                                    p.grantor.id,
                                    p.grantor.profile.firstName,
                                    p.grantor.profile.lastName,
                                    p.grantor.username,

                                    p.start,
                                    p.end,

                                    p.validTo,
                                    p.validFrom,
                                    p.expiry
                            );

                            pc.add(rec);
                        }
                    }

                    BoltStateRecord status = null;
                    // A bolt state record is built only when both the state and its time are
                    // present; otherwise the lock gets null details.
                    if (lock.getBoltState() != null && lock.getBoltStateTime() != null) {
                        status = new BoltStateRecord(lock.getBoltState(), lock.getBoltStateTime());
                    }

                    // Features are replaced wholesale: the lock's old rows are removed before the
                    // current list is inserted, so a feature missing from the payload disappears
                    // from the table.
                    main.delete("LockFeatures",
                            "lock_id=" + quoted(lock.get_id()));

                    final HashSet<LockFeature2> lf = new HashSet<>();
                    for (LockFeature f : lock.getFeatures()) {
                        saveFeature(main, lock, f);
                        lf.add(new FeatureState(f.getType(), f.isAvailable()));
                    }

                    DoorLock dl = DoorLock.fromApi(lock, pc,
                            status, lf);

                    ContentValues values = new ContentValues();
                    lock.toContentValues(values);

                    // Insert comes first; when insert reports failure with a negative result, the
                    // row with this _id is updated instead.
                    long rows = main.insert("locks", values);

                    if (rows < 0) {
                        main.update("locks", values,
                                "_id=" + quoted(lock.get_id()));
                    }

                    // Every parsed lock reaches LockManager, including locks that deleteLocks
                    // later removes from the table.
                    lm.addLock(dl);
                }

                // Stale deletion runs only after every lock is written, so the ids gathered across
                // the whole payload decide what survives.
                if (trg) {
                    deleteStale(main, locks, buildNotInClause(keepPermissions));
                }
            }
        }
    }

    /**
     * Replaces missing grantee and grantor profiles with empty ones so the name lookups in sync
     * never meet a null profile.
     */
    private static void fillProfiles(Permission p) {
        if (p.grantee.profile == null) {
            p.grantee.profile = new Profile();
        }
        if (p.grantor.profile == null) {
            p.grantor.profile = new Profile();
        }
    }

    /**
     * Inserts with no update fallback, relying on sync having deleted this lock's feature rows
     * just before.
     */
    private static void saveFeature(DatabaseManager main, Lock lock, LockFeature f) {
        final ContentValues values = new ContentValues();

        values.put("lock_id", lock.get_id());
        f.toContentValues(values);

        main.insert("LockFeatures", values);
    }

    private static void savePermission(DatabaseManager main, Lock lock, Permission p, ContentValues values) {
        // Adds the lock's upgradeStatus to the permission values before the insert-or-update keyed
        // by permission _id.
        values.put("upgradeStatus", lock.getUpgradeStatus());

        long rows = main.insert("permissions", values);
        boolean hasRows = rows >= 0;
        if (!hasRows) {
            main.update("permissions", values,
                    "_id=" + quoted(p._id));
        }
    }

    private static void deleteDevices(DatabaseManager main, String keepWhereClause) {
        // Retargets the keep clause at the devices' permission_id column, so NOT (_id='p1')
        // becomes NOT (permission_id='p1'). A null clause stays null.
        if (keepWhereClause != null) {
            keepWhereClause = keepWhereClause.replace("_id", "permission_id");
        }
        main.delete("devices", keepWhereClause);
    }

    private static void deleteLocks(DatabaseManager main, List<Lock> locks) {
        Set<String> ids = collectInactiveIds(locks);
        // The clause is built only when some lock qualifies, since buildInClause rejects an empty
        // set.
        if (!ids.isEmpty()) {
            String where = buildInClause(ids);
            main.delete("locks", where);
        }
    }

    private static void deleteStale(DatabaseManager main, List<Lock> locks, String keepWhereClause) {
        // Locks are removed first; permissions and devices then share the one keep clause built
        // from the payload.
        deleteLocks(main, locks);

        deletePermissions(main, keepWhereClause);
        deleteDevices(main, keepWhereClause);
    }


    /**
     * An empty permission list counts as having none, so such a lock is also selected for
     * deletion.
     */
    private static boolean hasNoActivePermission(Lock lock) {
        boolean hasNone = true;

        for (Permission p : lock.getPermissions()) {
            if ("accepted".equalsIgnoreCase(p.status)
                    || "pending".equalsIgnoreCase(p.status)) {
                hasNone = false;
                break;
            }
        }

        return hasNone;
    }

    /**
     * Three recognised brand names, matched case-insensitively, map to 1, 2 and 3. Blank or
     * unrecognised names give 0.
     */
    private int brandCode(String name) {
        int result = 0;

        if (!isBlank(name)) {
            switch (name.toLowerCase()) {
                case "kwikset":
                    result = 1;
                    break;
                case "weiser":
                    result = 2;
                    break;
                case "baldwin":
                    result = 3;
                    break;
            }
        }

        return result;
    }

    private static void saveDevice(DatabaseManager main, Lock lock, Permission p, ContentValues values) {
        // Stores the lock name on the device row and upserts keyed by permission_id rather than
        // _id.
        values.put("name", lock.getName());

        long rows = main.insert("devices", values);
        boolean hasRows = rows >= 0;
        if (!hasRows) {
            main.update("devices", values,
                    "permission_id=" + quoted(p._id));
        }
    }

    private static void deletePermissions(DatabaseManager main, String whereClause) {
        main.delete("permissions", whereClause);
    }

    private boolean isBlank(String str) {
        return TextUtils.isEmpty(str);
    }

    public int compareLock(Lock2 lock) {
        // Orders by lock id string; compareTo uses this, so TreeSets of locks are keyed by id.
        return this.lockId.compareTo(lock.getId());
    }

    @Override
    public Permission2 getPermission(String id) {
        // Matches on grantee id, not permission id, and returns the first match in set iteration
        // order, or null when none matches.
        for (Permission2 perm : permissions) {
            if (id.equals(perm.getGranteeId()))
                return perm;
        }

        return null;
    }

    @Override
    public String getId() {
        return lockId;
    }

    @Override
    public String getName() {
        return brand;
    }

    @Override
    public void setDetails(LockDetails boltState) {
        this.boltState = boltState;
        this.notifyObservers(this);
    }

    @Override
    public void setBoltState(BoltState boltState) {
        this.firmware = boltState;
        this.notifyObservers(this);
    }

    public void setFeatures(Set<LockFeature2> set) {
        this.features = set;
        this.notifyObservers(this);
    }

    @Override
    public LockDetails getDetails() {
        return boltState;
    }

    public void setPermissions(Set<Permission2> set) {
        this.permissions = set;
        this.notifyObservers(this);
    }

    @Override
    public int getHardwareType() {
        return brandCode;
    }

    @Override
    public int getUpgradeStatus() {
        return hardwareType;
    }

    @Override
    public BoltState getBoltState() {
        return firmware;
    }

    @Override
    public int getKeyCount() {
        return availableKeyCount;
    }

    @Override
    public Set<Permission2> getPermissions() {
        return permissions;
    }

    @Override
    public boolean hasFeature(int type) {
        // True only when some feature of the given type is also marked available; an empty set
        // gives false.
        for (LockFeature2 io : features) {
            if (type == io.getFeature() && io.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void merge(Lock2 lock) {
        // Merges only a lock with the same id. The cast throws ClassCastException for any other
        // Lock2 implementation.
        if (lock == null || !lock.getId().equals(this.getId())) {
            return;
        }

        DoorLock d = (DoorLock) lock;
        // features is assigned directly, while permissions and details go through their setters,
        // so observers are notified twice there and once more at the end. hardwareType and
        // totalKeyCount are not copied.
        this.features = d.features;
        this.setPermissions(d.permissions);
        this.setDetails(d.boltState);
        this.brandCode = d.brandCode;
        this.brand = d.brand;
        this.activePermissions = d.activePermissions;
        this.availableKeyCount = d.availableKeyCount;
        this.pendingPermissions = d.pendingPermissions;
        this.firmware = d.firmware;

        this.notifyObservers(this);
    }

    @Override
    public int compareTo(Lock2 another) {
        return this.compareLock(another);
    }

    @Override
    public void sync(Context c, AccountSource account) {
        DatabaseManager db = DatabaseManager.getInstance(c, account);
        ContentValues values = new ContentValues();
        // Blanks the stored LockSharedSecret for this lock's row. Nothing is written when no
        // DatabaseManager is returned.
        values.put("LockSharedSecret", "");
        if (db != null) {
            db.update("locks", values,
                    "_id=" + quoted(lockId));
        }
    }
}
