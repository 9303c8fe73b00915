/*
 * Opens, holds and closes a single hardware GATT server built by the factory and registers the
 * configured services on it. openServer must succeed before sendResponse, disconnectDevice or
 * addService; until then they throw BluetoothNotReadyException, and a failed open leaves the
 * server closed. The callback passed to openServer is held only weakly, so registerListener
 * reaches it only while the caller keeps it alive. registerListener does nothing before the first
 * successful open and still reaches the old callback after a close.
 */
package com.nortafen.support.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;

import com.nortafen.support.bluetooth.exceptions.BluetoothNotReadyException;
import com.nortafen.support.bluetooth.exceptions.BluetoothSetupException;
import com.nortafen.support.bluetooth.hardware.GattServerFactory;
import com.nortafen.support.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Wraps the hardware GATT server. Methods run under the instance lock,
 * and isOpen is true only while gattServer is set.
 */
public class GattServer {
    private final GattServerFactory mHardwareManager;
    private final List<GattServiceWrapper> gattServices;

    private com.nortafen.support.bluetooth.hardware.GattServer gattServer;
    private WeakReference<GattServerCallback> callbackRef;
    private boolean isOpen;

    /**
     * The cast stores the caller's list itself, so later changes to that list change which
     * services the next open registers.
     */
    @SuppressWarnings("unchecked")
    public GattServer(GattServerFactory hardwareManager, List<? extends GattServiceWrapper> gattServices) {
        mHardwareManager = hardwareManager;
        this.gattServices = (List<GattServiceWrapper>) gattServices;
        // Starts with an empty reference, so registerListener does nothing until a server has been
        // opened.
        callbackRef = new WeakReference<>(null);
    }

    /**
     * Callers already hold this lock; synchronized is reentrant, so taking it again here does not
     * block.
     */
    private void checkOpen() throws BluetoothNotReadyException {
        synchronized (this) {
            if (!isOpen) throw new BluetoothNotReadyException();
        }
    }

    public void closeServer() {
        synchronized (this) {
            Logger.verbose("Closing Gatt Server");

            if (isOpen) {
                isOpen = false;
                gattServer.close();
                gattServer = null;
            }
        }
    }

    public void sendResponse(BluetoothDevice device,
                             int requestId,
                             int offset,
                             byte[] response) throws BluetoothNotReadyException {
        synchronized (this) {
            checkOpen();
            gattServer.sendResponse(device, requestId, offset, response);
        }
    }

    public void registerListener(GattConnectionListener callbacks) {
        synchronized (this) {
            GattServerCallback ref = callbackRef.get();
            if (ref != null) {
                ref.addListener(callbacks);
            }
        }
    }

    public void openServer(GattServerCallback callbacks) throws BluetoothNotReadyException, BluetoothSetupException {
        synchronized (this) {
            Logger.verbose("Opening the Gatt Server");

            if (!isOpen) {
                // A disabled adapter fails before any server is created, leaving every field
                // unchanged.
                if (!mHardwareManager.createAdapterWrapper().isEnabled()) {
                    Logger.verbose("Couldn't Access Bluetooth Adapter");
                    throw new BluetoothNotReadyException();
                }

                gattServer = mHardwareManager.createGattServer(callbacks);

                // A server that did not open is dropped without being closed, and the callback
                // reference is not replaced.
                if (!gattServer.isOpen()) {
                    gattServer = null;
                    Logger.verbose("Gatt Server is Disabled");
                    throw new BluetoothSetupException();
                }

                // every service is registered before the results are checked
                boolean successful =  gattServices.stream()
                        .map(GattServiceWrapper::getService)
                        .map(s -> {
                            boolean result = gattServer.addService(s);
                            return result;
                        })
                        .collect(Collectors.toList())
                        .stream()
                        .allMatch(b -> b);

                // With services A and B where A fails, B is still added, and then the whole server
                // is closed and the open fails.
                if (!successful) {
                    gattServer.close();
                    gattServer = null;
                    Logger.verbose("Gatt Server unable to register services");
                    throw new BluetoothSetupException();
                }

                // Stored only after every service has registered, so a failed open keeps the
                // previous callback reference.
                this.callbackRef = new WeakReference<>(callbacks);
                isOpen = true;
            } else {
                Logger.verbose("Gatt Server is Already Open");
            }
        }
    }

    public boolean disconnectDevice(BluetoothDevice device) throws BluetoothNotReadyException {
        synchronized (this) {
            checkOpen();
            return gattServer.connect(device);
        }
    }

    /**
     * The service is added only to the running server and not to the list used by openServer, so
     * it is not registered again after a close and reopen.
     */
    public final boolean addService(GattServiceWrapper service) throws BluetoothNotReadyException {
        synchronized (this) {
            checkOpen();
            return gattServer.addService(service.getService());
        }
    }

    /**
     * Unlike the other operations, clearing a closed server does nothing instead of throwing.
     */
    public final void clearServices() {
        synchronized (this) {
            if (gattServer != null) {
                gattServer.clearServices();
            }
        }
    }
}
