/*
 * Holds the builder state shared by all dialogs: title, message and cancelable. Each subclass
 * chooses the fragment in build and copies this state into its arguments through putArguments.
 */
package com.nortafen.presentation.dialog2;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public abstract class BaseDialogBuilder {
    private String title;
    private String message;
    /**
     * Dialogs are non-cancelable unless setCancelable(true) is called.
     */
    private boolean cancelable = false;

    public abstract DialogFragment build();

    protected void putArguments(Bundle args) {
        args.putString("TITLE_KEY", title);
        args.putString("MESSAGE_KEY", message);
        args.putBoolean("CANCELABLE_KEY", cancelable);
    }

    /**
     * These setters return BaseDialogBuilder, so in a chain any subclass setters must come before
     * them.
     */
    public BaseDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public BaseDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public BaseDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }


}
