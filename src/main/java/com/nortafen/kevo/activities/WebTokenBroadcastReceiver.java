/*
 * On a web token success broadcast, logs the web view into the portal by POSTing form-encoded
 * credentials to its mobile login page, with a redirect back to the activity's URL. Any other
 * action shows a not-authenticated toast.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.broadcasts.UserGetWebtokenRequest;
import com.nortafen.kevo.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class WebTokenBroadcastReceiver extends BroadcastReceiver {
    final WebViewActivity activity;

    WebTokenBroadcastReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Calls equals on the action, so the intent must carry one.
        if (action.equals(UserGetWebtokenRequest.successAction)) {
            Bundle extras = intent.getExtras();
            try {
                // Each value is URL-encoded so characters such as & or = cannot break the form
                // body.
                String token = URLEncoder.encode(extras.getString("com.nortafen.kevo.USER_WEBTOKEN_KEY"), "UTF-8");
                String tokenId = URLEncoder.encode(extras.getString("com.nortafen.kevo.USER_WEBTOKEN_ID_KEY"), "UTF-8");
                // A fixed list of CSS selectors sent as hideSelectors; its commas and spaces are
                // percent-encoded too.
                String hideSelectors = URLEncoder.encode("nav.tab-bar, .application-footer, .heading", "UTF-8");
                String redirectTo = URLEncoder.encode(activity.url, "UTF-8");
                String params = "token=" + token + "&tokenId=" + tokenId + "&redirectTo=" + redirectTo + "&hideSelectors=" + hideSelectors;
                String url = com.nortafen.kevo.AppConfig.portalUrl() + "/mobile_login";
                // After encoding, the body is plain ASCII, so the default charset of getBytes
                // yields the same bytes.
                activity.webView.postUrl(url, params.getBytes());
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported in Java, so this catch only satisfies the checked
                // exception.
                Logger.logError(e.toString());
            }
        } else {
            Toast.makeText(context, R.string.not_authenticated_user, Toast.LENGTH_SHORT).show();
        }
    }
}
