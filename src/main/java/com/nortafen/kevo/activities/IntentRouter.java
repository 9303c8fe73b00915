/*
 * Router that turns the CompatibilityRouter completion callbacks into an account start intent for
 * the held activity. A uri and a bundle of extras can be set beforehand. onComplete and onPartial
 * both call launch and differ only in the partial flag. Each launch consumes the stored uri, so a
 * second launch gets null unless setUri is called again, while extras are kept and reattached to
 * every launch.
 */
package com.nortafen.kevo.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.presentation.CompatibilityRouter;

public final class IntentRouter extends CompatibilityRouter {

    private Uri uri;

    public Bundle getExtras() {
        return extras;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    private Bundle extras;

    private final FragmentManager fragmentManager2;

    private final Resources resources2;

    private final Activity activity;

    public IntentRouter(FragmentManager fragmentManager, Resources resources, Activity activity) {
        super(fragmentManager, resources);
        this.fragmentManager2 = fragmentManager;
        this.resources2 = resources;
        this.activity = activity;
    }

    /**
     * Builds the start intent from the consumed uri and copies the extras onto it; when extras is
     * null the intent is started without them.
     */
    private final void launch(boolean partial) {
        Intent i = KevoAccountManager.createStartIntent(this.activity, this.takeUri(), partial, true);

        Bundle extras = this.extras;
        if (extras != null) {
            i.putExtras(extras);
        }

        this.activity.startActivity(i);
    }

    // Returns the pending uri and clears it so it is used only once
    private final Uri takeUri() {
        synchronized(this) {
            Uri taken = this.uri;
            this.uri = null;
            return taken;
        }
    }

    @Override
    public void onComplete() {
        this.launch(false);
    }

    @Override
    public void onPartial() {
        this.launch(true);
    }
}
