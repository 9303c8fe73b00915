/*
 * Wrapper around BluetoothGattServer that tolerates a null server: every operation is skipped, or
 * returns false, when no server was supplied.
 */
package com.nortafen.support.bluetooth.hardware;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;

@SuppressWarnings("Length")
public class GattServerImpl implements GattServer {
    private BluetoothGattServer server;

    public GattServerImpl(BluetoothGattServer gattServer) {
        server = gattServer;
    }

    @Override
    public void close() {
        if (isOpen()) {
            server.close();
        }
    }

    @Override
    public void sendResponse(BluetoothDevice device, int requestId, int offset, byte[] value) {
        if (isOpen()) {
            // Every response is sent with GATT_SUCCESS status; callers cannot pass a different
            // status.
            server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }

    @Override
    public boolean connect(BluetoothDevice device) {
        // autoConnect is false, which asks for a direct connection attempt rather than a
        // background one.
        return isOpen() && server.connect(device, false);
    }

    @Override
    public boolean addService(BluetoothGattService service) {
        return isOpen() && server.addService(service);
    }

    @Override
    public boolean isOpen() {
        // True whenever a server object was supplied, including after close, since close keeps the
        // reference.
        return server != null;
    }

    @Override
    public void clearServices() {
        if (isOpen()) {
            server.clearServices();
        }
    }
}
