/*
 * Holds a lock's id, version and bolt position, plus an optional sequence number and battery
 * level, as an immutable value. Equality and hashing cover all five fields and compare the two
 * nullable Integers null-safely.
 */
package com.nortafen.support.device;

import kotlin.jvm.internal.Intrinsics;

public final class HardwareInfo
{

  private final String lockId;
  private final String deviceVersion;
  private final int boltPosition;
  private final Integer sequenceNumber;
  private final Integer batteryLevel;

  public HardwareInfo(String lockId, String deviceVersion, int boltPosition, Integer sequenceNumber, Integer batteryLevel)
  {
    // Both strings must be non-null or construction fails with an exception; sequenceNumber and
    // batteryLevel may be null.
    Intrinsics.checkParameterIsNotNull(lockId, "lockId");
    Intrinsics.checkParameterIsNotNull(deviceVersion, "deviceVersion");
    this.lockId = lockId;
    this.deviceVersion = deviceVersion;
    this.boltPosition = boltPosition;
    this.sequenceNumber = sequenceNumber;
    this.batteryLevel = batteryLevel;
  }

  public final String getLockId()
  {
    return this.lockId;
  }

  public final String getDeviceVersion()
  {
    return this.deviceVersion;
  }

  public final int getBoltPosition()
  {
    return this.boltPosition;
  }

  public final Integer getBatteryLevel()
  {
    return this.batteryLevel;
  }

  public boolean equals(Object other)
  {
    // The same reference is equal at once; otherwise the fields are compared in declaration order
    // and the first mismatch returns false.
    if(this != other)
    {
      if(!(other instanceof HardwareInfo))
      {
        return false;
      }

      HardwareInfo that = (HardwareInfo)other;
      if(!Intrinsics.areEqual(this.lockId, that.lockId))
      {
        return false;
      }

      if(!Intrinsics.areEqual(this.deviceVersion, that.deviceVersion))
      {
        return false;
      }

      // match stays false and is the value each later mismatch returns.
      boolean match = false;
      boolean sameBoltPosition;
      if(this.boltPosition == that.boltPosition)
      {
        sameBoltPosition = true;
      } else
      {
        sameBoltPosition = false;
      }

      if(!sameBoltPosition)
      {
        return match;
      }

      if(!Intrinsics.areEqual(this.sequenceNumber, that.sequenceNumber))
      {
        return match;
      }

      if(!Intrinsics.areEqual(this.batteryLevel, that.batteryLevel))
      {
        return match;
      }
    }

    return true;
  }

  public int hashCode()
  {
    String deviceVersion = this.lockId;
    byte zeroHash = 0;
    // A null field hashes as 0; the constructor rejects null strings, so here this always takes
    // their hashCode.
    int result = deviceVersion != null?deviceVersion.hashCode():0;
    deviceVersion = this.deviceVersion;
    int deviceVersionHash = deviceVersion != null?deviceVersion.hashCode():0;
    int boltPosHash = this.boltPosition;
    Integer sequenceNumber = this.sequenceNumber;
    // Folds the fields with multiplier 31 in declaration order:
    // ((((lock*31+version)*31+bolt)*31+seq)*31+battery).
    int sequenceNumHash = (result * 31 + deviceVersionHash) * 31 + boltPosHash;
    int sequenceNumberHash;
    if(sequenceNumber != null)
    {
      sequenceNumberHash = sequenceNumber.hashCode();
    } else
    {
      sequenceNumberHash = 0;
    }

    // For lock hash L, version hash V, bolt 2, a null sequence and battery 80, the result is
    // ((L*31+V)*31+2)*31*31+80.
    sequenceNumHash = (sequenceNumHash * 31 + sequenceNumberHash) * 31;
    Integer batteryLevel = this.batteryLevel;
    result = zeroHash;
    if(batteryLevel != null)
    {
      result = batteryLevel.hashCode();
    }

    return sequenceNumHash + result;
  }

  public String toString()
  {
    return "HardwareInfo(lockId=" + this.lockId + ", deviceVersion=" + this.deviceVersion + ", boltPosition=" + this.boltPosition + ", sequenceNumber=" + this.sequenceNumber + ", batteryLevel=" + this.batteryLevel + ")";
  }
}
