package com.nortafen.kevo.integrations;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.Certificate;
import com.nortafen.lockstore.CertificateManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * Manages communication between a connected Android wearable and the phone application.
 */
public class WearSyncManager {

    /**
     * Built lazily by getInstance and kept for the life of the process.
     */
    private static WearSyncManager instance = null;

    /**
     * In seconds; ensureConnected blocks for up to this long.
     */
    private static final int CONNECT_TIMEOUT = 30;

    public static final String SETTINGS_MESSAGE = "/kevo/settings/";

    private static final String PREF_KEY = "WEAR_PREFERENCES";
    static final String WEAR_ENABLED_KEY = "com.nortafen.kevo.wear.WEAR_ENABLED_KEY";

    /**
     * Item paths on the watch: status at /kevo/status/, devices at /kevo/user/ plus uuid,
     * permissions at /kevo/permissions/ plus id. SyncResultCallback sorts items by these prefixes.
     */
    static final String STATUS_ITEM_KEY = "/kevo/status/";
    public static final String DEVICE_ITEM_KEY = "/kevo/user/";

    public static final String DEVICE_ID_KEY = "com.nortafen.kevo.wear.DEVICE_ID_KEY";
    public static final String DEVICE_NAME_KEY = "com.nortafen.kevo.wear.DEVICE_NAME_KEY";
    public static final String DEVICE_EXPIRY_KEY = "com.nortafen.kevo.wear.DEVICE_EXPIRY_KEY";
    public static final String PUBLIC_CERTIFICATE_KEY = "com.nortafen.kevo.wear.PUBLIC_CERTIFICATE_KEY";

    static final String PERMISSION_ITEM_KEY = "/kevo/permissions/";

    public static final String LOCK_NAME_KEY = "com.nortafen.kevo.wear.LOCK_NAME_KEY";
    public static final String LOCK_ID_KEY = "com.nortafen.kevo.wear.LOCK_ID_KEY";
    public static final String LOCK_CERTIFICATE_KEY = "com.nortafen.kevo.wear.LOCK_CERTIFICATE_KEY";
    public static final String LOCK_REMOTE_TOKEN_KEY = "com.nortafen.kevo.wear.LOCK_REMOTE_TOKEN_KEY";
    public static final String LOCK_LOCAL_TOKEN_KEY = "com.nortafen.kevo.wear.LOCK_LOCAL_TOKEN_KEY";

    Context context;
    boolean wearEnabled = false;
    GoogleApiClient client;

    /**
     * Keeps the application context so the singleton holds no activity; the enabled flag is read
     * from shared preferences, defaulting to false.
     */
    private WearSyncManager(Context context) {
        this.context = context.getApplicationContext();

        SharedPreferences prefs = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
        this.wearEnabled = prefs.getBoolean(WEAR_ENABLED_KEY, false);

        buildClient();
    }

    /**
     * Initialize an instance for this context
     * @param context The initialization context
     * @return A signleton instance
     */
    public static WearSyncManager getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        synchronized(WearSyncManager.class) {
            if(instance == null) {
                instance = new WearSyncManager(context);
            }
            return instance;
        }
    }

    /**
     * Delete a group of certificate assets from the wearable.
     * @param certificates Certificates to delete
     */
    final void deleteUserItems(GoogleApiClient client, HashSet<Certificate> certificates) {
        for (Certificate certificate : certificates) {
            // Each item path ends with the certificate uuid, e.g. uuid "abc" gives
            // "wear:/kevo/user/abc".
            Wearable.DataApi.deleteDataItems(client, Uri.parse("wear:" + DEVICE_ITEM_KEY + certificate.getUuid()));
        }
    }

    /**
     * Make sure we are connected to the wearable device.
     * @return <code>true if we are connected, <code>false</code> if not
     */
    boolean ensureConnected(GoogleApiClient client) {
        // Blocks for up to CONNECT_TIMEOUT seconds, so callers run it off the main thread.
        if(client != null && !client.isConnected()) {
            this.client.blockingConnect((long) CONNECT_TIMEOUT, TimeUnit.SECONDS);
        }
        return client.isConnected();
    }

    /**
     * Push a function status update item to the wearable device.
     * @param client The client to use for connecting to the wear device.
     */
    final void pushStatus(GoogleApiClient client) {
        // Writes the same status item as StatusSyncTask; keep the two in step.
        PutDataMapRequest putDataReq = PutDataMapRequest.create(STATUS_ITEM_KEY);
        putDataReq.setUrgent();
        DataMap dataMap = putDataReq.getDataMap();

        dataMap.putBoolean(WearSyncManager.WEAR_ENABLED_KEY, wearEnabled);
        Wearable.DataApi.putDataItem(client, putDataReq.asPutDataRequest());
    }

    /**
     * Push a set of device certificates to the wearable device.
     * @param client The client to use for connecting to the wear device.
     * @param deviceId The unique device identifier
     * @param deviceName The human-readable device name
     * @param certificate The public half of the device certificate
     * @return <code>true if we pushed this item, <code>false</code> if not
     */
    static boolean pushDevice(
            GoogleApiClient client,
            String deviceId,
            String deviceName,
            long validTo,
            String certificate) {

        boolean pushed = false;
        // Nothing is pushed and false is returned when not connected; no connect attempt is made
        // here.
        if(client.isConnected()) {
            // One item per device id, so pushing the same id again overwrites it.
            PutDataMapRequest putDataReq = PutDataMapRequest.create(DEVICE_ITEM_KEY + deviceId);
            DataMap dataMap = putDataReq.getDataMap();

            dataMap.putString(DEVICE_ID_KEY, deviceId);
            dataMap.putString(DEVICE_NAME_KEY, deviceName);
            dataMap.putLong(DEVICE_EXPIRY_KEY, validTo);
            dataMap.putString(PUBLIC_CERTIFICATE_KEY, certificate);

            Wearable.DataApi.putDataItem(client, putDataReq.asPutDataRequest());
            pushed = true;
        }
        return pushed;
    }

    static boolean pushPermission(
            GoogleApiClient client,
            String permissionId,
            String lockId,
            String deviceId,
            String lockName,
            String certificate,
            String localToken,
            String remoteToken) {

        boolean pushed = false;
        if(client.isConnected()) {
            // One item per permission id, so pushing the same id again overwrites it.
            PutDataMapRequest putDataReq = PutDataMapRequest.create(PERMISSION_ITEM_KEY + permissionId);
            DataMap dataMap = putDataReq.getDataMap();

            dataMap.putString(LOCK_ID_KEY, lockId);
            dataMap.putString(LOCK_NAME_KEY, lockName);
            dataMap.putString(LOCK_CERTIFICATE_KEY, certificate);
            dataMap.putString(LOCK_LOCAL_TOKEN_KEY, remoteToken);
            dataMap.putString(LOCK_REMOTE_TOKEN_KEY, localToken);
            dataMap.putString(DEVICE_ID_KEY, deviceId);

            Wearable.DataApi.putDataItem(client, putDataReq.asPutDataRequest());
            pushed = true;
        }
        return pushed;
    }

    /**
     * Builds the google services Api client.
     */
    private void buildClient() {
        if(client == null) {
            // Only built here; the connection is made later by ensureConnected.
            client = new GoogleApiClient.Builder(context)
                    .addApi(Wearable.API)
                    .build();
        }
    }

    /**
     * Delete the given permission from the wearable device
     * @param client The client to use for connecting to the wear device.
     * @param permissionId the permission to delete
     * @return <code>true if it can be deleted, <code>false</code> if not
     */
    static boolean deletePermission(GoogleApiClient client, String permissionId) {
        // true means the delete was issued while connected; its outcome is not checked.
        boolean removed = false;
        if(client.isConnected()) {
            Wearable.DataApi.deleteDataItems(client, Uri.parse("wear:" + PERMISSION_ITEM_KEY + permissionId));
            removed = true;
        }
        return removed;
    }

    /**
     * Delete all existing device certificates from the watch and push the status. This is used
     * when wear integration has been turned off.
     */
    private void deleteAllUsers() {
        Collection<Certificate> certificates =
                CertificateManager.getInstance(
                        context,
                        new AccountProvider()).getCertificates();
        new UserSyncTask(this, new HashSet<Certificate>(certificates)).execute();
    }

    /**
     * Delete the given certificate assets from the wearable.
     */
    static boolean deleteUser(GoogleApiClient client, String userId) {
        boolean removed = false;
        if(client.isConnected()) {
            Wearable.DataApi.deleteDataItems(client, Uri.parse("wear:" + DEVICE_ITEM_KEY + userId));
            removed = true;
        }
        return removed;
    }

    /**
     * Request the number of attached nodes from the wear device.
     * @param listener The listener to respond when we hace counted the nodes
     */
    public void requestNodeCount(CountListener listener) {
        // Runs on its own thread because ensureConnected can block.
        new Thread(new NodeCountRequest(this, listener)).start();
    }

    /**
     * Enable or disable the wear integration feature.
     * @param wearEnabled <code>true to enable wear compatibility, <code>false</code> to disable it
     */
    public void setWearEnabled(boolean wearEnabled) {
        // commit writes synchronously, so the flag is stored before either sync starts.
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(WEAR_ENABLED_KEY, wearEnabled)
                .commit();
        this.wearEnabled = wearEnabled;
        // Enabling runs a full sync; disabling removes device items and pushes the disabled
        // status.
        if(this.wearEnabled) {
            syncWithWear();
        } else {
            deleteAllUsers();
        }
    }

    /**
     * Application has wear functionality enabled
     * @return <code>true if it is enabled, <code>false</code> if not
     */
    public boolean getWearEnabled() {
        return wearEnabled;
    }

    /**
     * Sync certificates and status with the wearable device.
     */
    public void syncWithWear() {
        new StatusSyncTask(this).execute();
    }
}
