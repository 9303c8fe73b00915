package standin.lock;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGattServer;

/**
 * Robolectric's GATT server shadow, plus what the platform does on BluetoothGattServer.connect(device, false): the
 * radio reaches the stand-in lock at that address, which then connects to this server. Add it to a test with
 * {@code @Config(shadows = LockRadio.class)}.
 */
@Implements(BluetoothGattServer.class)
public class LockRadio extends ShadowBluetoothGattServer {
    @RealObject private BluetoothGattServer realServer;

    @Implementation
    protected boolean connect(BluetoothDevice device, boolean autoConnect) {
        StandInLock lock = StandInLock.at(device.getAddress());
        return lock != null && lock.connectRequest(realServer, device);
    }
}
