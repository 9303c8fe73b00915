/*
 * Coordinates one device's Bluetooth LE roles behind a single lock: a GATT server, an advertiser
 * and a scanner, all injected by the constructor. start opens the GATT server with its callbacks,
 * registers a DeviceListener that records the connected device back into this controller, marks
 * the controller started and begins advertising. setScanFilters is accepted only after start and
 * swaps advertising for scanning whenever the filter list changes, while resetScan ends scanning
 * and resumes advertising. stop tears all three down and clears the started flag and the
 * remembered filters, so a later start runs the whole sequence again.
 */
package com.nortafen.support.bluetooth.service;

import android.bluetooth.BluetoothDevice;

import com.nortafen.support.bluetooth.advertising.Advertiser;
import com.nortafen.support.bluetooth.exceptions.BluetoothNotReadyException;
import com.nortafen.support.bluetooth.exceptions.BluetoothSetupException;
import com.nortafen.support.bluetooth.exceptions.DeviceFeatureUnavailableException;
import com.nortafen.support.bluetooth.gatt.GattCharacteristics;
import com.nortafen.support.bluetooth.gatt.GattServer;
import com.nortafen.support.bluetooth.gatt.GattServerCallback;
import com.nortafen.support.bluetooth.gatt.GattServiceWrapper;
import com.nortafen.support.bluetooth.scan.ScanFilterSpec;
import com.nortafen.support.bluetooth.scan.ScanController;
import com.nortafen.support.bluetooth.scan.ScanResultDispatcher;
import com.nortafen.support.bluetooth.scan.ScanResultListener;
import com.nortafen.support.bluetooth.foreground.ScanFilterLists;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.UUID;

/**
 * Just a handle to control the bluetooth interaction
 */
public class BluetoothController extends Observable{
    /**
     * Shared factory instance; addGattServices calls it to turn each UUID into a service wrapper
     * built on this controller's characteristics.
     */
    public static final BluetoothControllerFactory factory = new BluetoothControllerFactory();

    private final ScanController scanner;
    private final Advertiser advertiser;
    private final GattServer gattServer;
    private final GattServerCallback gattServerCallbacks;
    private final GattCharacteristics characteristics;
    /**
     * Dispatcher handed to the scan started in setScanFilters; the listener set through
     * addScanListener receives results from it.
     */
    private final ScanResultDispatcher scanCallback;
    private final DeviceListener connectionListener;
    /**
     * Filters of the scan currently running, or null before any setScanFilters call and after stop
     * or resetScan; compared against new filters to skip needless restarts.
     */
    private List<ScanFilterSpec> scanFilters;
    /**
     * Set in start after the server is opened and the connection listener registered, cleared by
     * stop; read and written only under this object's monitor.
     */
    private boolean started;

    /**
     * The currently connected device
     */
    private BluetoothDevice connectedDevice;

    public BluetoothController(Advertiser advertiser, ScanController scanner, GattServer gattServer,
                               GattServerCallback gattServerCallbacks, GattCharacteristics characteristics){
        //Construct controller components
        this.scanner = scanner;
        this.gattServerCallbacks = gattServerCallbacks;
        this.characteristics = characteristics;
        this.gattServer = gattServer;
        this.advertiser = advertiser;
        scanCallback = new ScanResultDispatcher();
        // The listener keeps a reference back to this controller so onDeviceConnected can store
        // the device through setConnectedDevice; start registers it with the GATT server.
        connectionListener = new DeviceListener(this);
    }

    /**
     * Package-private; called from DeviceListener when a device connects. Nothing clears the field
     * on disconnect, because the listener's disconnect handler is empty.
     */
    void setConnectedDevice(BluetoothDevice device) {
        connectedDevice = device;
    }

    /**
     * Hands the listener to the dispatcher that scans from setScanFilters report to, so it may be
     * called before or after start.
     */
    public void addScanListener(final ScanResultListener listener){
        synchronized (BluetoothController.this) {
            scanCallback.setListener(listener);
        }
    }

    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    public void setScanFilters(List<ScanFilterSpec> filterBuilders) throws BluetoothNotReadyException, DeviceFeatureUnavailableException {
        synchronized (BluetoothController.this) {
            // Filters can only be applied to a started controller; before start or after stop this
            // throws BluetoothNotReadyException.
            if (!started) {
                throw new BluetoothNotReadyException();
            }
            else {
                // A scan is restarted only if the new list differs from the one in use; after stop
                // or resetScan the remembered list is null, so the new list is compared against
                // null.
                if (!ScanFilterLists.sameFilters(filterBuilders, scanFilters)) {
                    //TODO Test if this works, then, remove it
                    advertiser.stopAdvertising();
                    // Advertising and the running scan are both stopped before the new scan
                    // starts, so the device is scanning, not advertising, afterwards; resetScan is
                    // what brings advertising back.
                    scanner.stopScan();
                    scanner.startScan(filterBuilders, scanCallback);
                    // Recorded only after startScan returns, so if startScan throws the previous
                    // list stays in place.
                    scanFilters = filterBuilders;
                }
            }
        }
    }

    /**
     * Creates one service wrapper per UUID, in argument order, and adds each to the GATT server;
     * with no UUIDs nothing is added. It does not take this object's lock, unlike the other public
     * methods.
     */
    public final void addGattServices(UUID... uuids) throws BluetoothNotReadyException {
        for(GattServiceWrapper wrapper : factory.createCharacteristics(characteristics, Arrays.asList(uuids))) {
            gattServer.addService(wrapper);
        }
    }

    public final boolean isStarted() {
        synchronized (BluetoothController.this) {
            return started;
        }
    }

    public final GattServer getGattServer() {
        synchronized (BluetoothController.this) {
            return gattServer;
        }
    }

    /**
     * Removes the services currently on the server and then adds one for each given UUID, so
     * passing no UUIDs leaves the server with none.
     */
    public final void resetGattServices(UUID... uuids) throws BluetoothNotReadyException {
        gattServer.clearServices();
        addGattServices(uuids);
    }

    public void start() throws BluetoothNotReadyException, BluetoothSetupException, DeviceFeatureUnavailableException, InterruptedException {
        synchronized (BluetoothController.this) {
            // Repeated calls are no-ops while started, so openServer and registerListener run once
            // per start/stop cycle.
            if (!started) {
                gattServer.openServer(gattServerCallbacks);
                gattServer.registerListener(connectionListener);
                // The flag is set before advertising begins, so if startAdvertising throws the
                // controller still counts as started and stop will still close the server.
                started = true;
                advertiser.startAdvertising();
            }
        }
    }

    public void stop(){
        //Make sure everything is stopped.
        synchronized (BluetoothController.this) {
            // Calling stop on a controller that was never started, or calling it twice, does
            // nothing.
            if (started) {
                // Order: scanning, then advertising, then the GATT server; clearing scanFilters
                // makes the next setScanFilters after a restart compare against null.
                scanner.stopScan();
                scanFilters = null;

                advertiser.stopAdvertising();

                gattServer.closeServer();
                started = false;
            }
        }
    }

    public void resetScan() throws BluetoothNotReadyException, DeviceFeatureUnavailableException, InterruptedException {
        synchronized (BluetoothController.this) {
            // Stops scanning whether or not the controller is started, and forgets the filters so
            // the next setScanFilters call compares against null.
            scanner.stopScan();
            scanFilters = null;
            // Advertising, which setScanFilters stopped, resumes only on a started controller.
            if(started){
                advertiser.startAdvertising();
            }
        }
    }

}
