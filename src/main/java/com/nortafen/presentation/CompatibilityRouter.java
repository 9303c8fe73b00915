/*
 * Turns compatibility outcomes into screens on a FragmentManager. The Bluetooth warning and server
 * error dialogs are shown here; subclasses decide what happens on complete and partial
 * compatibility.
 */
package com.nortafen.presentation;

import android.content.res.Resources;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nortafen.presentation.dialog2.ActionDialogBuilder;

public abstract class CompatibilityRouter {
    private final FragmentManager fragmentManager;
    private final Resources resources;

    public final void showBluetoothWarning() {
        // Reusing the fragment already under this tag, and showing it only when it is not added,
        // keeps repeated warnings from stacking up dialogs; a fragment under the tag that is not a
        // DialogFragment is ignored and a new dialog is made.
        Fragment existing = this.fragmentManager.findFragmentByTag("com.nortafen.presentation.CompatibilityDialogFragment");
        Fragment candidate = existing;
        if (!(existing instanceof DialogFragment)) {
            candidate = null;
        }

        DialogFragment dialog = (DialogFragment) candidate;
        if (dialog == null) {
            dialog = BluetoothWarningDialogFragment.newInstance(false);
        }

        if (!dialog.isAdded()) {
            dialog.show(this.fragmentManager, "com.nortafen.presentation.CompatibilityDialogFragment");
        }

    }

    public abstract void onComplete();

    public abstract void onPartial();

    /**
     * Unlike the warning, no existing dialog is looked up, so each call shows a new one.
     */
    public final void showServerError() {
        (new ActionDialogBuilder()).setIcon(Drawables.alert).setPositiveText(this.resources.getString(android.R.string.ok)).setTitle("Unable To Detect Device Compatibility").setMessage("Please make sure you have a good connection to the internet.").build().show(this.fragmentManager, "com.nortafen.kevo.CompatDetectFailureDialogFragment");
    }

    public CompatibilityRouter(FragmentManager fragmentManager, Resources resources) {
        super();
        this.fragmentManager = fragmentManager;
        this.resources = resources;
    }
}
