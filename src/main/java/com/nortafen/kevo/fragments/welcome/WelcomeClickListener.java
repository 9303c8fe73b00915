/*
 * Routes clicks from the welcome splash buttons by view id. Skip calls dispatchSave with null, buy
 * opens an external web page in a viewer app, and the installation-assistant button starts the
 * installation guide screen.
 */
package com.nortafen.kevo.fragments.welcome;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nortafen.kevo.R;
import com.nortafen.kevo.help.SelectInstallationGuideActivity;

class WelcomeClickListener implements View.OnClickListener {
    final WelcomeSplashFragment fragment;

    WelcomeClickListener(WelcomeSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any other view id matches no case and the click is ignored.
        switch (id) {
            case R.id.skipButton:
                fragment.dispatchSave(null);
                break;
            case R.id.buyNowButton:
                Intent purchaseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/buy"));
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // this view intent.
                fragment.startActivity(purchaseIntent);
                break;
            case R.id.installationAssistantButton:
                Intent installationGuideIntent = new Intent(v.getContext(), SelectInstallationGuideActivity.class);
                fragment.startActivity(installationGuideIntent);
                break;
        }
    }
}
