/*
 * Operations on a GATT server: adding and clearing services, connecting devices, answering
 * requests and closing, plus a check that a server exists.
 */
package com.nortafen.support.bluetooth.hardware;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;

public interface GattServer {
    void close();
    void sendResponse(BluetoothDevice device, int requestId, int offset, byte[] value);
    boolean connect(BluetoothDevice device);
    boolean addService(BluetoothGattService service);
    boolean isOpen();
    void clearServices();
}
