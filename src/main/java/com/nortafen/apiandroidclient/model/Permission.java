/*
 * Holds one permission and writes it into ContentValues, choosing the key set by type. Device
 * permissions store their id as permission_id plus tokens and both party ids; other types store id
 * as _id with schedule and message fields and let Grantee and Grantor add their prefixed keys.
 */
package com.nortafen.apiandroidclient.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

public class Permission
{
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_REJECTED = "rejected";
    public static final String STATUS_REVOKED = "revoked";
    public static final String STATUS_ACCEPTED = "accepted";

    public static final String DEVICE = "device";

    public String status;
    public String name;
    public String type;
    public String end;
    public String start;
    public String message;
    public String expiry;
    public String certificate;
    public String deviceDbuToken;
    public String deviceVerificationToken;

    public String validFrom;

    public String validTo;

    public Grantor grantor;
    public Grantee grantee;

    @SerializedName("id")
    public String _id;

    public void toContentValues(ContentValues cv)
    {
        cv.put("certificate", certificate);
        cv.put("status", status);
        cv.put("type", type);

        // type must be non-null; the match ignores case, so "Device" also takes this branch.
        if(type.equalsIgnoreCase(Permission.DEVICE))
        {
          cv.put("permission_id", _id);
          cv.put("deviceDbuToken", deviceDbuToken);
          cv.put("deviceVerificationToken", deviceVerificationToken);

          // Unlike the other branch, grantee and grantor must both be non-null here, since their
          // ids are read directly.
          cv.put("grantee_device_id", grantee.id);
          cv.put("grantor_user_id", grantor.id);
        }
        else
        {
          cv.put("_id", _id);
          cv.put("name", name);
          cv.put("end", end);
          cv.put("start", start);
          cv.put("message", message);
          cv.put("validFrom", validFrom);
          cv.put("validTo", validTo);
          cv.put("expiry", expiry);

          // Either party may be missing; its keys are then left out.
          if(grantee != null)
          {
            grantee.toContentValues(cv);
          }
          if(grantor != null)
          {
            grantor.toContentValues(cv);
          }
        }
    }
}
