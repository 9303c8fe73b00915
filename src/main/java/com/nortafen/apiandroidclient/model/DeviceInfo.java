package com.nortafen.apiandroidclient.model;

import java.util.List;

/**
 * Known limitations of devices whose build model contains a given substring.
 */
public class DeviceInfo
{
  private String buildModelSubstring;

  private List<DeviceLimitation> limitations;

  @Override
  public boolean equals(Object o)
  {
    // Equality looks only at the model substring; two entries with different limitation lists
    // still compare equal.
    return o instanceof DeviceInfo && buildModelSubstring.equals(((DeviceInfo) o).buildModelSubstring);
  }

  @Override
  public int hashCode()
  {
    return buildModelSubstring == null ? 0 : buildModelSubstring.hashCode();
  }

  /**
   * @param type
   *   DeviceLimitation type to search for
   * @return
   *   The first DeviceLimitation object found in this device info object's list of
   *   limitations that matches the given type.
   */
  public DeviceLimitation getLimitationWithType(int type)
  {
    // A null limitations list acts as empty, so lookups return null and checks return false.
    if(limitations != null)
    {
      for(DeviceLimitation limitation : limitations)
      {
        if(limitation.getType() == type)
        {
          return limitation;
        }
      }
    }
   return null;
  }

  public boolean hasLimitationWithType(int type)
  {
    return getLimitationWithType(type) != null;
  }

  public boolean hasUserVisibleLimitations()
  {
    if(limitations != null)
    {
      for(DeviceLimitation limitation : limitations)
      {
        if(limitation.isUserVisible())
        {
          return true;
        }
      }
    }

    return false;
  }

  public boolean matchesBuildModel(String modelName)
  {
    // Plain substring match, e.g. substring "G93" matches model "SM-G930F". A null model never
    // matches.
    return modelName != null && modelName.contains(buildModelSubstring);
  }
}
