/*
 * Marks int values that must be one of the six DeviceLimitation type constants; with SOURCE
 * retention, only build-time checks see it.
 */
package com.nortafen.apiandroidclient.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
  DeviceLimitation.TYPE_BLE_ADVERTISING,
  DeviceLimitation.TYPE_BLE_SCANNING,
  DeviceLimitation.TYPE_BLE_SPEED,
  DeviceLimitation.TYPE_BLE_DUAL_MODE,
  DeviceLimitation.TYPE_BLE_POOR_RSSI,
  DeviceLimitation.TYPE_BLE_DURATION
})
public @interface DeviceLimitation$Type {}
