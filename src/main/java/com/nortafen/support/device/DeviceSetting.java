/*
 * Pairs an integer setting type with its raw bytes as an immutable value whose equality and hash
 * follow the array contents.
 */
package com.nortafen.support.device;

import java.util.Arrays;

public class DeviceSetting
{

  private final int settingType;
  private final byte[] data;

  public DeviceSetting(int settingType, byte[] data)
  {
    this.settingType = settingType;
    this.data = data;
  }

  public byte[] getData()
  {
    return data;
  }

  public int getSettingType()
  {
    return settingType;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (o == null || getClass() != o.getClass())
    {
      return false;
    }

    DeviceSetting that = (DeviceSetting) o;

    if (settingType != that.settingType)
    {
      return false;
    }
    // Arrays.equals compares contents, so two settings with equal bytes in separate arrays are
    // equal, and two null arrays also match.
    return Arrays.equals(data, that.data);
  }

  @Override
  public int hashCode()
  {
    int result = settingType;
    // Uses Arrays.hashCode so that equal settings hash alike, as equals requires.
    result = 31 * result + Arrays.hashCode(data);
    return result;
  }

  @Override
  public String toString()
  {
    return "DeviceSetting{" +
            "settingType=" + settingType +
            ", data=" + Arrays.toString(data) +
            '}';
  }
}
