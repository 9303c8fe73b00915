/*
 * Reports Bluetooth state through the system BluetoothManager; a device with no adapter gives
 * null, which isBluetoothEnabled treats as disabled.
 */
package com.nortafen.support.bluetooth.foreground

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

internal object BluetoothStatus {

    @JvmStatic
    fun isBluetoothEnabled(context: Context): Boolean =
            getBluetoothAdapter(context)?.isEnabled ?: false

    @JvmStatic
    fun getBluetoothAdapter(context: Context): BluetoothAdapter? =
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
}
