package com.nortafen.apiandroidclient.events;

import android.content.Context;

import com.google.gson.Gson;
import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.broadcasts.BaseRequest;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

/**
 * Adds one event to the given user's attributes: PUT /Users/{userId} with
 * {"attributes":[event]}. No broadcast is sent for the result.
 */
public class EventRequest extends BaseRequest<JSONObject> {

    private final String userId;
    private final Gson gson;
    private final RatingEvent event;

    public EventRequest(String userId, Gson gson, RatingEvent event) {
        this.userId = userId;
        this.gson = gson;
        this.event = event;
    }

    @Override
    public ApiConnection connect(Context context) {
        String body = "{\"attributes\":[" + gson.toJson(event) + "]}";
        return new ApiConnection(context, "/Users/" + userId, body, 2,
                new AccountRequestSigner(accountManager, context), accountManager);
    }
}
