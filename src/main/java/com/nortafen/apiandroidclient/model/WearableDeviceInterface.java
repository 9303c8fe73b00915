/*
 * Lets callers read a wearable device's name and status as strings.
 */
package com.nortafen.apiandroidclient.model;

public interface WearableDeviceInterface
{
    String getName();
    String getStatus();
}
