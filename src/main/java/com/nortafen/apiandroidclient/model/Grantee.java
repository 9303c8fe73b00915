/*
 * Holds a grantee's username, id and profile and writes them into ContentValues under
 * grantee_-prefixed keys.
 */
package com.nortafen.apiandroidclient.model;

import android.content.ContentValues;

public class Grantee
{
  public String username;
  public String id;
  public Profile profile;

  public void toContentValues(ContentValues cv)
  {
    cv.put("grantee_id", id);
    cv.put("grantee_username", username);
    // Name keys are left out when profile is null.
    if(profile != null)
    {
      cv.put("grantee_firstname", profile.firstName);
      cv.put("grantee_lastname", profile.lastName);
    }
  }
}
