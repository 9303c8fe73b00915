/*
 * Updates the signed-in user's profile and statistics in one request to a path built from the
 * account's client id. The body nests a profile object and a statistic object and leaves out
 * fields that were not given. Any failure while building, including account loading, yields a null
 * connection.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class UserPutDetails extends BaseRequest<JSONObject> {

    public static final String failAction = BaseRequest.failAction("UserPutDetails");
    public static final String successAction = BaseRequest.successAction("UserPutDetails");

    protected String firstName;
    protected String lastName;
    protected String gender;
    protected String birthYear;
    protected String phoneNumber;

    /**
     * The argument order is first name, last name, birth year, gender, phone number, which differs
     * from the field order above.
     */
    public UserPutDetails(String firstName, String lastName, String birthYear, String gender, String phoneNumber) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthYear = birthYear;
        this.gender = gender;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection c = null;
        try {
            JSONObject profile = new JSONObject();
            profile.put("firstname", firstName);
            profile.put("lastname", lastName);

            // Phone number is added only when it is non-null and non-empty. First and last name
            // are always put, but JSONObject.put with a null value removes the key instead of
            // adding it.
            if (phoneNumber != null && phoneNumber.length() > 0) {
                profile.put("phoneNumber", phoneNumber);
            }

            // The statistic object is always sent, even when empty: with gender and birth year
            // both null, the body is {"profile":{"firstname":"A","lastname":"B"},"statistic":{}}.
            // Birth year is sent as the given string.
            JSONObject statistic = new JSONObject();
            if (gender != null) {
                statistic.put("gender", gender);
            }

            if (birthYear != null) {
                statistic.put("birthYear", birthYear);
            }

            JSONObject body = new JSONObject();
            body.put("profile", profile);
            body.put("statistic", statistic);

            c = new ApiConnection(context, "/Users/" + getUserId(context),
                    body.toString(), 2,
                    new AccountRequestSigner(accountManager, context),
                    accountManager);
        } catch (Exception e) {
            // A null connection is reported by the caller
        }

        return c;
    }

    @Override
    public String getSuccessAction() {
        return successAction;
    }

    @Override
    public String getFailAction() {
        return failAction;
    }
}
