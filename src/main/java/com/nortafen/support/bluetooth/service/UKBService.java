/*
 * Runs Bluetooth commands sent by ServiceLauncher on the ForegroundService worker thread. Each
 * intent is checked for an action, then the shared configuration is read (the service stops itself
 * if there is none), a BluetoothController is created on first use, scan listeners are created
 * once that controller reports started, and the action string picks the work. Advertising actions
 * start or stop the controller and the foreground notification, scan actions choose a listener and
 * filters from the lock extras, and the GATT service actions add or replace service UUIDs read
 * from an extra list.
 */
package com.nortafen.support.bluetooth.service;

import android.content.Intent;
import android.os.Bundle;

import com.nortafen.support.bluetooth.foreground.ForegroundService;
import com.nortafen.support.bluetooth.foreground.ScanFilterBuilderFactory;
import com.nortafen.support.bluetooth.exceptions.BluetoothNotReadyException;
import com.nortafen.support.bluetooth.exceptions.BluetoothSetupException;
import com.nortafen.support.bluetooth.exceptions.DeviceFeatureUnavailableException;
import com.nortafen.support.bluetooth.gatt.GattServer;
import com.nortafen.support.bluetooth.scan.ChangeDetectingScanFilter;
import com.nortafen.support.bluetooth.scan.EmptyScanFilter;
import com.nortafen.support.bluetooth.scan.ManufacturerScanFilter;
import com.nortafen.support.bluetooth.scan.RssiScanFilter;
import com.nortafen.support.bluetooth.scan.ScanFilterSpec;
import com.nortafen.support.bluetooth.scan.UuidScanFilter;
import com.nortafen.support.bluetooth.scan.UuidScanFilter2;
import com.nortafen.support.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UKBService extends ForegroundService {

    /**
     * Shared by all instances; each filter takes its own new builder from it.
     */
    private static ScanFilterBuilderFactory filterBuilderFactory = new ScanFilterBuilderFactory();

    public UKBService() {
        super("UniKeyBluetoothService");
    }

    /**
     * Get or create a BluetoothController with lazy initialization.
     *
     * @param configuration - Service configuration a Controller should be constructed with.
     */
    private BluetoothController ensureController(ServiceConfiguration configuration) {
        // The configuration matters only on the first call; later calls return the existing
        // controller even if the configuration has changed.
        if(controller == null) controller = BluetoothController.factory.createController(this, configuration);
        return controller;
    }

    private List<ScanFilterSpec> createFilters(UUID uuid) {
        List<ScanFilterSpec> filters = new ArrayList<>();
        // Both filter kinds are built for the same lock UUID, each with its own builder.
        filters.add(new UuidScanFilter(uuid, filterBuilderFactory.newBuilder()));
        filters.add(new UuidScanFilter2(uuid, filterBuilderFactory.newBuilder()));
        return filters;
    }

    private void handleAction(String action,
                              ServiceConfiguration configuration,
                              Bundle extras)
            throws
            InterruptedException,
            DeviceFeatureUnavailableException,
            BluetoothNotReadyException,
            BluetoothSetupException {
        switch (action) {
            case "com.nortafen.support.bluetooth.service.action.START_ADVERTISING":
                controller.start();
                // updateForeground shows the notification only if the configuration has a
                // NotificationConfig with a provider; otherwise it removes any foreground
                // notification.
                updateForeground(true, configuration.getNotificationConfiguration());
                return;
            case "com.nortafen.support.bluetooth.service.action.STOP_ADVERTISING":
                controller.stop();
                updateForeground(false, configuration.getNotificationConfiguration());
                return;

            // Intents from ServiceLauncher.startAdminScan carry no lock extras, so they take the
            // unlocked branch below.
            case "com.nortafen.support.bluetooth.service.action.START_ADMIN_SCAN": // Fall through
            case "com.nortafen.support.bluetooth.service.action.START_SCAN": {
                LockExtras lockExtras = LockExtras.fromBundle(extras);
                // Unlocked scans register the RSSI listener and scan with the manufacturer filter;
                // locked scans register a listener chosen by applyLock and scan with the two UUID
                // filters.
                if(isUnlocked(lockExtras)) {
                    // No lock UUID was given, so scan for the manufacturer data only
                    controller.addScanListener(advertiseSession);
                    List<ScanFilterSpec> filters = createManufacturerFilters();
                    controller.setScanFilters(filters);
                } else {
                    applyLock(lockExtras);
                    List<ScanFilterSpec> filters = createFilters(lockExtras.getLockUuid());
                    controller.setScanFilters(filters);
                }
                return;
            }

            case "com.nortafen.support.bluetooth.service.action.STOP_SCAN":
                // The listener fields here are kept, so the next scan reuses the same instances.
                controller.resetScan();
                return;

            case "com.nortafen.support.bluetooth.service.ACTION_ADD_SERVICE_UUID": {
                // Both service actions read the same UUID list extra; they differ only in which
                // controller method receives it.
                UUID[] uuids = parseUuids(extras);
                controller.addGattServices(uuids);
                return;
            }

            case "com.nortafen.support.bluetooth.service.ACTION_SWAP_SERVICE_UUIDS": {
                UUID[] uuids = parseUuids(extras);
                controller.resetGattServices(uuids);
                return;
            }

            default:
                // Unknown actions are logged and otherwise ignored, leaving controller and
                // foreground state unchanged.
                Logger.error("Unhandled intent action: " + action);
                return;
        }
    }

    private boolean isUnlocked(LockExtras lockExtras) {
        return !lockExtras.isLocked();
    }

    private UUID[] parseUuids(Bundle extras) {
        // Extras must be non-null and carry this list of UUID strings; a malformed string makes
        // UUID.fromString throw IllegalArgumentException, which handleIntent does not catch.
        ArrayList<String> uuidStrings = extras.getStringArrayList("com.nortafen.support.bluetooth.service.EXTRA_UUIDS");
        UUID[] uuids = new UUID[uuidStrings.size()];
        for(int i = 0; i < uuidStrings.size(); i++) {
            uuids[i] = UUID.fromString(uuidStrings.get(i));
        }
        return uuids;
    }

    private List<ScanFilterSpec> createManufacturerFilters() {
        List<ScanFilterSpec> filters = new ArrayList<>();
        filters.add(new ManufacturerScanFilter(filterBuilderFactory.newBuilder()));
        return filters;
    }

    private void applyLock(LockExtras lockExtras) {
        if(lockExtras.shouldWaitForNewData()) {
            // Listen for changed data from the lock
            controller.addScanListener(lockScanner);
        } else {
            controller.addScanListener(broadcastScanner);
        }
    }

    /**
     * Each listener is created once, on the first intent after the controller reports started, and
     * keeps the GattServer it was given then.
     */
    private void initScanners() {
        GattServer gattServer = controller.getGattServer();

        if(lockScanner == null) {
            lockScanner = new ChangeDetectingScanFilter(gattServer);
        }

        if(broadcastScanner == null) {
            broadcastScanner = new EmptyScanFilter(gattServer);
        }

        if(advertiseSession == null) {
            advertiseSession = new RssiScanFilter(gattServer);
        }
    }

    /**
     * Assigned by ensureController; handleAction and initScanners use this field, which is the
     * same object as the local variable in handleIntent.
     */
    protected BluetoothController controller;

    private ChangeDetectingScanFilter lockScanner;

    private EmptyScanFilter broadcastScanner;

    private RssiScanFilter advertiseSession;

    private boolean hasAction(Intent intent) {
        return intent != null && intent.getAction() != null;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Repeats the null and action check dispatchIntent makes before calling here.
        if(!hasAction(intent)) return;

        // Get the runtime configuration. If no configuration has been set, stop execution.
        ServiceConfiguration configuration = ServiceLauncher.getConfiguration();
        if(configuration == null) {
            stopSelfNow();
            return;
        }

        // Create the BluetoothController if it doesn't exist.
        BluetoothController controller = ensureController(configuration);

        // Create the scan listeners once the controller is started.
        if(controller.isStarted()) initScanners();

        // Finally handle the Intent action.
        try {
            // The four checked failures are logged and swallowed so the worker thread goes on to
            // the next queued intent; unchecked exceptions are not caught here.
            handleAction(intent.getAction(), configuration, intent.getExtras());
        } catch (BluetoothNotReadyException
                | InterruptedException
                | BluetoothSetupException
                | DeviceFeatureUnavailableException e) {
            Logger.wtf("error: ", e);
        }
    }

}
