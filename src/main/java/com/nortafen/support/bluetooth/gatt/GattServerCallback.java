/*
 * Handles GATT server events, routing each request to the CharacteristicChannel cached under the
 * device address. Writes are dispatched by characteristic to the channel's receive methods, and
 * reads at offset zero first trigger a protocol step. Every read answer is cut from the channel's
 * received bytes by offset and payload limit in sendData, which replies through the weakly held
 * GattServer. Connection changes notify weakly held listeners and connect or disconnect the
 * channel. The byte counter is shared by all devices on one instance, and the payload limit is
 * shared by all instances.
 */
package com.nortafen.support.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;

import com.nortafen.support.bluetooth.exceptions.BluetoothNotReadyException;
import com.nortafen.support.bluetooth.session.ChannelCache;
import com.nortafen.support.bluetooth.session.CharacteristicChannel;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

public class GattServerCallback extends BluetoothGattServerCallback {
    private ChannelCache dataStore;
    /**
     * Weak, so this callback does not keep the server alive; once the server is collected,
     * responses are silently skipped.
     */
    private WeakReference<GattServer> serverRef;
    /**
     * Dead entries are pruned during notification; a listener added twice gets two entries,
     * because WeakReference compares by identity.
     */
    private HashSet<WeakReference<GattConnectionListener>> listeners = new HashSet<>();

    /**
     * Bytes sent in read responses since the last write request; it sets the offset for status
     * reads.
     */
    private int bytesWritten = 0;
    /**
     * Static, so an MTU change on any connection sets the limit for every instance and every
     * device.
     */
    private static int maxPayloadSize = 22;

    public GattServerCallback(GattServer server, ChannelCache dataStore) {
        this.dataStore = dataStore;
        serverRef = new WeakReference<>(server);
    }

    private void sendData(BluetoothDevice device,
                          int requestId,
                          int offset,
                          byte[] allData,
                          boolean updateCounter) throws BluetoothNotReadyException {
        synchronized (this) {
            GattServer server = serverRef.get();
            if (server == null) return;

            byte[] data = allData != null ? allData : null;

            // an offset outside the data sends an empty response at offset 0
            if (data == null || offset < 0 || offset >= data.length) {
                data = null;
                offset = 0;
            } else {
                // With 30 bytes and offset 4, the 26-byte tail is taken and then cut to 22 at the
                // starting limit; the response still reports offset 4.
                data = Arrays.copyOfRange(data, offset, data.length);
            }
            if (data != null && data.length > maxPayloadSize) {
                data = Arrays.copyOf(data, maxPayloadSize);
            }

            // By this point data is non-null, so the server always receives an array.
            if (data == null) data = new byte[] {};

            server.sendResponse(device, requestId, offset, data);

            // Only read responses pass true; write acknowledgements pass false and carry no data.
            if (updateCounter) {
                bytesWritten += data.length;
            }
        }
    }

    private void notifyListeners(BluetoothDevice device, boolean connected) {
        synchronized (this) {
            // Dead references are gathered in a separate set and removed after the loop, because
            // removing from the HashSet while iterating it would throw
            // ConcurrentModificationException. Listener methods run while this lock is held.
            HashSet<WeakReference<GattConnectionListener>> cleanupRefs = new HashSet<>();

            for (WeakReference<GattConnectionListener> ref : listeners) {
                GattConnectionListener callback = ref.get();

                if (callback != null) {
                    if (connected) {
                        callback.onDeviceConnected(device);
                    } else {
                        callback.onDeviceDisconnected(device);
                    }
                } else {
                    cleanupRefs.add(ref);
                }
            }

            for (WeakReference<GattConnectionListener> ref : cleanupRefs) {
                listeners.remove(ref);
            }
        }
    }

    public void addListener(GattConnectionListener callback) {
        synchronized (this) {
            listeners.add(new WeakReference<>(callback));
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        String id = device != null ? device.getAddress() : null;

        CharacteristicChannel dataInterface = dataStore.get(id);
        // Events for a device with no cached channel are ignored, so a channel must be in the
        // cache before the device connects.
        if (dataInterface == null) return;

        switch (newState) {
            case BluetoothGatt.STATE_CONNECTED:
                notifyListeners(device, true);
                dataStore.put(id, dataInterface);
                dataInterface.connect();
                break;
            case BluetoothGatt.STATE_DISCONNECTED:
                notifyListeners(device, false);
                // Removed from the cache before disconnecting, so a later connection from the same
                // address needs a new channel in the cache.
                dataStore.remove(id);
                dataInterface.disconnect();
                break;
            // Intermediate states such as connecting are ignored.
            default:
                break;
        }
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        String id = device != null ? device.getAddress() : null;

        CharacteristicChannel protocol = dataStore.get(id);
        if (protocol == null) return;

        // Comparing the upper 64 bits is enough to tell the four known characteristics apart.
        long refId = characteristic.getUuid().getMostSignificantBits();

        // reads of the status characteristic continue after the bytes already sent
        if (refId == GattCharacteristics.statusServiceUuid.getMostSignificantBits()) {
            offset = bytesWritten;
        }

        // A status read after 22 bytes were already sent skips processQueue and returns the next
        // slice; only the first status read after a write, with bytesWritten at 0, runs
        // processQueue.
        if (offset == 0) {
            if (refId == GattCharacteristics.readServiceUuid.getMostSignificantBits()) {
                protocol.pollStatus();
            } else if (refId == GattCharacteristics.writeServiceUuid.getMostSignificantBits()) {
                protocol.requestCounter();
            } else if (refId == GattCharacteristics.statusServiceUuid.getMostSignificantBits()) {
                protocol.processQueue();
            }
        }

        try {
            // Every read answers from the same received buffer, whichever characteristic was read,
            // and a not-ready server drops the response.
            sendData(device, requestId, offset, protocol.getReceived(), true);
        } catch (BluetoothNotReadyException ignored) {}
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // Reset on every write, even one from an unknown device, so the next status read starts
        // from offset 0.
        bytesWritten = 0;
        String id = device != null ? device.getAddress() : null;

        CharacteristicChannel protocol = dataStore.get(id);
        if (protocol == null) return;

        long refId = characteristic.getUuid().getMostSignificantBits();

        // Dispatched on the written characteristic; writes to any other characteristic are
        // accepted and ignored.
        if (refId == GattCharacteristics.writeServiceUuid.getMostSignificantBits()) {
            protocol.receiveChunk(value);
        } else if (refId == GattCharacteristics.notifyServiceUuid.getMostSignificantBits()) {
            protocol.receiveStatus(value);
        } else if (refId == GattCharacteristics.statusServiceUuid.getMostSignificantBits()) {
            protocol.receiveCommand(value);
        }

        if (offset != 0) {
            offset = Integer.MIN_VALUE;
        }

        // The acknowledgement carries no data: with null data, sendData replies with an empty
        // payload at offset 0 whatever offset it is given.
        if (responseNeeded) {
            try {
                sendData(device, requestId, offset, null, false);
            } catch (BluetoothNotReadyException ignored) {}
        }
    }

    @Override
    public void onMtuChanged(BluetoothDevice ignored, int newMtu) {
        // With an MTU of 185 the limit becomes 184 bytes per read response, for all devices,
        // because the field is static.
        maxPayloadSize = newMtu - 1;
    }

    /**
     * Descriptor requests, execute-write and service-added events are accepted without any action
     * or response.
     */
    @Override public void onDescriptorWriteRequest(BluetoothDevice ignored1, int ignored2, BluetoothGattDescriptor ignored3, boolean ignored4, boolean ignored5, int ignored6, byte[] ignored7) {}
    @Override public void onDescriptorReadRequest(BluetoothDevice ignored1, int ignored2, int ignored3, BluetoothGattDescriptor ignored4) {}
    @Override public void onExecuteWrite(BluetoothDevice ignored1, int ignored2, boolean ignored3) {}
    @Override public void onServiceAdded(int ignored1, BluetoothGattService ignored2) {}
}
