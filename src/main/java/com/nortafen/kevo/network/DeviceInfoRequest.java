/*
 * On success, reads the "data" string as a JSON array of DeviceInfo. It saves the first entry that
 * matches Build.MODEL into a DeviceInfoStore over SharedPrefsUserStore. ApiKeys serves as the
 * signer.
 */
package com.nortafen.kevo.network;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.nortafen.apiandroidclient.Credentials;
import com.nortafen.apiandroidclient.broadcasts.MobileCompatibilityRequest;
import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.util.SharedPrefsUserStore;
import com.nortafen.lockstore.DeviceInfoStore;

import org.json.JSONObject;

/**
 * This class retrieves the device settings from the API and stores the entry that matches this device's model.
 */
public class DeviceInfoRequest extends MobileCompatibilityRequest {
    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        if (result != null && result.isSuccess()) {
            // If "data" is absent, optString returns an empty string instead of throwing.
            String settingsString = result.getPayload().optString("data");
            Gson gson = new Gson();
            DeviceInfo[] deviceInfoArray = gson.fromJson(settingsString, DeviceInfo[].class);
            for (DeviceInfo deviceInfo : deviceInfoArray) {
                if (deviceInfo.matchesBuildModel(Build.MODEL)) {
                    new DeviceInfoStore(new SharedPrefsUserStore(context)).put(deviceInfo);
                    // The loop stops at the first match, so when several entries fit the model
                    // only the earliest one in the array is kept. With no match, nothing is
                    // written.
                    break;
                }
            }
        }
    }

    @Override
    protected Credentials createSigner() {
        return new ApiKeys();
    }
}
