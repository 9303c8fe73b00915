/*
 * After a successful profile update call, copies the request's own field values, not the server's
 * response, into the local Profile row of the current user. The inherited result handling is not
 * called here.
 */
package com.nortafen.b.requests;

import android.content.ContentValues;
import android.content.Context;

import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.broadcasts.UserPutDetails;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.lockstore.DatabaseManager;

import org.json.JSONObject;

/**
 * Updates the user profile
 */
public class ProfileUpdateRequest extends UserPutDetails {

    public ProfileUpdateRequest(String firstName, String lastName, String birthYear, String gender, String phoneNumber) {
        super(firstName, lastName, birthYear, gender, phoneNumber);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {

        if (result != null && result.isSuccess()) {

            ContentValues cv = new ContentValues();
            cv.put("FirstName", firstName);
            cv.put("LastName", lastName);
            cv.put("Gender", gender);
            cv.put("BirthYear", birthYear);
            cv.put("PhoneNumber", phoneNumber);

            try {
                DatabaseManager instance = DatabaseManager.getInstance(context, accountManager);
                // Single quotes in the id are doubled to keep the SQL string literal intact, so
                // a'b becomes 'a''b'. If the account can't be loaded, the exception is swallowed
                // and the row stays unchanged.
                instance.update("Profile", cv, "UserID='" + String.valueOf(getUserId(context)).replace("'", "''") + "'");
            } catch (AccountLoadException e) {}
        }
    }
}
