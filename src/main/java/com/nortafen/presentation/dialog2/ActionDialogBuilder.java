/*
 * Extends the option builder with an icon, three button labels, a view id and an extras Bundle,
 * all kept in fields until build. build writes the base title, message and cancelable keys plus
 * these into a fresh Bundle and sets it as an AlertDialogFragment's arguments.
 */
package com.nortafen.presentation.dialog2;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.nortafen.presentation.dialog.AlertDialogFragment;

public class ActionDialogBuilder extends OptionDialogBuilder {
    private int icon;
    private String positiveText;
    private String neutralText;
    private String negativeText;
    private int viewId;
    private Bundle extras;

    @Override
    protected void putArguments(Bundle args) {
        // Base keys go in first, and unset fields are stored too, as null strings or Bundle and 0
        // ints. Example: CompatibilityActivity's builder yields a title, a message, cancelable
        // false, positive text, an icon, null neutral and negative text, view id 0 and null
        // extras.
        super.putArguments(args);
        args.putString("POSITIVE_TEXT_KEY", positiveText);
        args.putString("NEUTRAL_EXTRA_KEY", neutralText);
        args.putString("NEGATIVE_TEXT_KEY", negativeText);
        args.putInt("ICON_RES_ID_KEY", icon);
        args.putInt("VIEW_ID_KEY", viewId);
        args.putBundle("BUNDLE_EXTRA_KEY", extras);
    }

    public ActionDialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ActionDialogBuilder setNeutralText(String neutralText) {
        this.neutralText = neutralText;
        return this;
    }

    public ActionDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public ActionDialogBuilder setViewId(int viewId) {
        this.viewId = viewId;
        return this;
    }

    public ActionDialogBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public ActionDialogBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public DialogFragment build() {
        Bundle args = new Bundle();
        putArguments(args);
        final AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
