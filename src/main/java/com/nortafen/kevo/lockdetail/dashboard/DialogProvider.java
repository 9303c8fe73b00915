/*
 * Contract for objects that build a ready AlertDialog for a given Activity.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

public interface DialogProvider {
    AlertDialog createDialog(Activity activity);
}
