/*
 * Supplies checklist inputs from the launching Intent: the continue-button flag, which defaults to
 * true when the extra is absent; the Intent's data Uri; and the checklist fragment built from
 * both.
 */
package com.nortafen.kevo.help.compatibility;

import android.content.Intent;
import android.net.Uri;

import com.nortafen.presentation.compatibility.CompatibilityChecklistFragment;

public final class ChecklistModule {

    public boolean showContinueButton(Intent intent) {
        return intent.getBooleanExtra("com.nortafen.android.presentation.CompatibilityActivity.SHOW_CONTINUE_BUTTON", true);
    }

    public Uri provideUri(Intent intent) {
        return intent.getData();
    }

    public CompatibilityChecklistFragment provideComponent(Uri uri, boolean showContinueButton,
                                                           AbstractResidentialChecklistFragment abstractResidentialChecklistFragment) {
        // Delegates creation to CompatibilityChecklistFragment.newInstance, passing the
        // residential fragment along with the uri and flag.
        return CompatibilityChecklistFragment.newInstance(uri,showContinueButton, abstractResidentialChecklistFragment);
    }
}
