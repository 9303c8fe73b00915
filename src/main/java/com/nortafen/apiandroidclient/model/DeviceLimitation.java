/*
 * Describes one device limitation as a type constant plus an optional string value. Identity rests
 * only on type: equals, hashCode and compareTo all ignore value, and sorting orders by descending
 * type.
 */
package com.nortafen.apiandroidclient.model;

public class DeviceLimitation implements Comparable<DeviceLimitation>
{
  public static final int TYPE_BLE_ADVERTISING = 1;
  public static final int TYPE_BLE_SCANNING = 2;
  public static final int TYPE_BLE_SPEED = 3;
  public static final int TYPE_BLE_DUAL_MODE = 4;
  public static final int TYPE_BLE_POOR_RSSI = 5;
  public static final int TYPE_BLE_DURATION = 6;

  @DeviceLimitation$Type
  public int type;
  public String value;

  public DeviceLimitation()
  {

  }

  public DeviceLimitation(@DeviceLimitation$Type int type)
  {
    this.type = type;
  }

  public DeviceLimitation(@DeviceLimitation$Type int type, String value)
  {
    this.type = type;
    this.value = value;
  }

  @DeviceLimitation$Type
  public int getType()
  {
    return type;
  }

  public String getValue()
  {
    return value;
  }

  /**
   * Advertising, scanning and duration limitations count as user visible; speed, dual mode, poor
   * RSSI and any other type give false.
   */
  public boolean isUserVisible()
  {
    boolean result;

    switch(type)
    {
      case TYPE_BLE_ADVERTISING:
      case TYPE_BLE_SCANNING:
      case TYPE_BLE_DURATION:
        result = true;
        break;
      default:
        result = false;
        break;
    }

    return result;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof DeviceLimitation && compareTo((DeviceLimitation) o) == 0;
  }

  @Override
  public int hashCode()
  {
    return type;
  }

  /**
   * Subtracts this type from the other's, so sorting is descending: this 2 against 5 gives 3,
   * placing 2 after 5.
   */
  @Override
  public int compareTo(DeviceLimitation limitation)
  {
    return limitation.type - type;
  }
}
