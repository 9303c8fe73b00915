/*
 * Source of the device status, emitted once as an RxJava Single.
 */
package com.nortafen.presentation;

public interface DeviceStatusService {
    io.reactivex.Single<DeviceStatus> getDeviceStatus();
}
