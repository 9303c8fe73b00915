/*
 * Holds a grantor's username, id and profile and copies them into ContentValues under
 * grantor_-prefixed keys, matching Grantee's layout.
 */
package com.nortafen.apiandroidclient.model;

import android.content.ContentValues;

public class Grantor
{
    public String username;
    public String id;
    public Profile profile;

    public void toContentValues(ContentValues cv)
    {
        cv.put("grantor_id", id);
        cv.put("grantor_username", username);
        // Without a profile, the first and last name keys are not put at all.
        if(profile != null)
        {
            cv.put("grantor_firstname", profile.firstName);
            cv.put("grantor_lastname", profile.lastName);
        }
    }
}
