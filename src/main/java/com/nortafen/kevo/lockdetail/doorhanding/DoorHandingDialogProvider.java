/*
 * Extends the preset base dialog with a neutral button whose label, link and page title come from
 * string resources; DialogOpenWebViewFactory turns the link and title into the click callback.
 */
package com.nortafen.kevo.lockdetail.doorhanding;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.DialogOpenWebViewFactory;
import com.nortafen.kevo.lockdetail.dashboard.BaseDialogProvider;

import kotlin.jvm.functions.Function2;

public final class DoorHandingDialogProvider extends BaseDialogProvider {
    @Override
    public AlertDialog createDialog(Activity activity) {
        AlertDialog.Builder builder = createBaseDialog(activity);
        String buttonText = activity.getString(R.string.door_handing_explanation);
        String url = activity.getString(R.string.door_handing_url);
        String title = activity.getString(R.string.door_handing);
        Function2 openWebView = DialogOpenWebViewFactory.create(activity, url, title);
        // A null callback from the factory leaves the neutral button without a listener, so
        // tapping it only dismisses the dialog.
        return builder.setNeutralButton(buttonText, openWebView != null ? new DoorHandingClickListener(openWebView) : null).create();
    }
}
