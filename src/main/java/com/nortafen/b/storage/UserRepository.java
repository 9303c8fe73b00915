/*
 * Reads and writes the local user profile and feature tables. saveUser upserts a Profile row from
 * a server user object and replaces the UserFeatures rows, and getVerificationStatus and
 * hasFeature read those rows back. Verified is a two-bit value packed by saveUser and decoded by
 * getVerificationStatus.
 */
package com.nortafen.b.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.apiandroidclient.model.UserFeature;
import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.support.logging.Logger;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Functions relating to User information.
 */
public class UserRepository {

    /**
     * Returns -1 when there is no database, no cursor, no matching row, or an unknown stored
     * value. With both bits set the stored value is 3, and 3 is returned; security questions alone
     * store 2, which reports 0.
     */
    public static int getVerificationStatus(Context context, String username, AccountSource accountSource) {

        int statusCode = -1;

        DatabaseManager instance = DatabaseManager.getInstance(context, accountSource);
        if ( instance != null ) {

            // The username argument is matched against the UserID column, with quotes doubled for
            // the SQL literal.
            String query = "UserID='" + String.valueOf(username).replace("'", "''") + "'";

            Cursor cursor = instance.query("profile", new String[] {
                    "UserID",
                    "Verified" }, query);

            if ( cursor != null ) {

                if ( cursor.getCount() > 0 ) {
                    cursor.moveToFirst();
                    int status = cursor.getInt(cursor.getColumnIndex("Verified"));
                    // stored values 0 and 2 report 0; 1 and 3 are reported as they are; anything else stays -1
                    switch (status) {
                        case 0:
                            statusCode = 0;
                            break;
                        case 1:
                            statusCode = 1;
                            break;
                        case 2:
                            statusCode = 0;
                            break;
                        case 3:
                            statusCode = 3;
                    }
                } else {
                    statusCode = -1;
                }

                cursor.close();
            }
        }

        return statusCode;
    }

    /**
     * Locks on the class so concurrent saves cannot interleave the feature delete-and-reinsert or
     * the profile insert-or-update. Every required key (profile, id, username, firstName,
     * lastName) is read before any write, so a missing one ends in the logged catch with nothing
     * stored.
     */
    public static void saveUser(Context context, JSONObject response, AccountSource accountSource) {

        synchronized (UserRepository.class) {

            try {

                JSONObject profile = response.getJSONObject("profile");
                // statistic is optional; without it, Gender and BirthYear are left out of the row
                // and keep their stored values on update.
                JSONObject statistic = response.optJSONObject("statistic");

                // update database
                ContentValues cv = new ContentValues();

                String userId = response.getString("id");
                cv.put("UserID", userId);
                cv.put("UserName", response.getString("username"));
                cv.put("FirstName", profile.getString("firstName"));
                cv.put("LastName", profile.getString("lastName"));
                cv.put("PhoneNumber", profile.optString("phoneNumber"));

                if ( statistic != null ) {
                    cv.put("Gender", statistic.optString("gender"));
                    cv.put("BirthYear", statistic.optString("birthYear"));
                }

                // bit 2: security questions set, bit 1: email confirmed
                int verificationState = 0;
                JSONObject account = response.optJSONObject("account");
                // Without "account", Verified is left out of the row, so an update keeps its stored value.
                if (account != null) {
                    // getBoolean throws if either flag is missing from account, and the whole save
                    // is abandoned. Example: security questions set and email unconfirmed gives 2.
                    if (account.getBoolean("hasSecurityQuestions")) {
                        verificationState |= 2;
                    }
                    if (account.getBoolean("hasConfirmedEmail")) {
                        verificationState |= 1;
                    }
                    cv.put("Verified", verificationState);
                }
                DatabaseManager instance = DatabaseManager.getInstance(context, accountSource);

                // features
                JSONArray features = response.optJSONArray("features");
                if (features != null) {

                    Gson gson = new Gson();
                    List<UserFeature> featureList = Arrays.asList(gson.fromJson(features.toString(), UserFeature[].class));
                    // A null where-clause deletes every UserFeatures row, not only this user's,
                    // before this user's features are inserted.
                    instance.delete("UserFeatures", null);
                    for (UserFeature userFeature : featureList) {
                        ContentValues values = new ContentValues();
                        userFeature.toContentValues(values);
                        values.put("user_id", userId);
                        instance.insert("UserFeatures", values);
                    }
                }

                // An insert result below 1 is taken to mean the row already exists, and the same
                // values are then written by an update keyed on UserID.
                if (instance.insert("Profile", cv) < 1) {
                    instance.update("Profile", cv, "UserID='" + response.getString("id").replace("'", "''") + "'");
                }
            } catch (Exception ex) {
                Logger.wtf("Couldn't save user data.", ex);
            }
        }
    }

    /**
     * True only when a row for this user and feature exists and its available column equals true
     * ignoring case, so TRUE counts and 1 does not. False when there is no database or no row.
     */
    public static boolean hasFeature(Context context, int feature, String userId, AccountSource accountSource) {

        boolean res = false;

        DatabaseManager instance = DatabaseManager.getInstance(context, accountSource);
        if ( instance != null ) {

            // The numeric feature is compared as a quoted literal, e.g. feature='5'.
            String query = "user_id='" + String.valueOf(userId).replace("'", "''") + "' AND " +
                    "feature='" + feature + "'";

            Cursor cursor = instance.query("UserFeatures", new String[] {
                    "user_id",
                    "feature",
                    "available" }, query);

            if ( cursor != null ) {

                if ( cursor.getCount() > 0 ) {

                    cursor.moveToFirst();
                    String string = cursor.getString(cursor.getColumnIndex("available"));
                    res = "true".equalsIgnoreCase(string);
                }
                cursor.close();
            }
        }

        return res;
    }
}
