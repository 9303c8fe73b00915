package standin.lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGattServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's GATT server shadow, plus what the platform does on BluetoothGattServer.connect(device, false): the
 * radio reaches the stand-in lock at that address, which then connects to this server. It keeps the server the phone
 * opened, which a touched lock connects to while the phone advertises. Add it to a test with
 * {@code @Config(shadows = LockRadio.class)}.
 */
@Implements(BluetoothGattServer.class)
public class LockRadio extends ShadowBluetoothGattServer {
    @RealObject private BluetoothGattServer realServer;
    /** The GATT server the phone opened last. */
    private static volatile BluetoothGattServer opened;

    @Override
    public void setGattServerCallback(BluetoothGattServerCallback callback) {
        super.setGattServerCallback(callback);
        opened = realServer;
    }

    /** The phone's GATT server while it is open and the phone advertises, else null. */
    static BluetoothGattServer advertising() {
        BluetoothGattServer server = opened;
        return server != null && !shadowOf(server).isClosed() && shadowOf(BluetoothAdapter.getDefaultAdapter()
                .getBluetoothLeAdvertiser()).getAdvertisementRequestCount() > 0 ? server : null;
    }

    @Implementation
    protected boolean connect(BluetoothDevice device, boolean autoConnect) {
        StandInLock lock = StandInLock.at(device.getAddress());
        return lock != null && lock.connectRequest(realServer, device);
    }
}
