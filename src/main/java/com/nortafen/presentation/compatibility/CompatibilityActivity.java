/*
 * Shows a device-compatibility screen: onCreate inflates a one-frame layout, runs the subclass's
 * initFragment, sets up the action bar from the Intent, then either shows a non-cancelable warning
 * dialog or puts checklistFragment in the frame at once. When the dialog is shown, the checklist
 * appears only once onAlertButtonClick gets a click carrying the dialog's tag. checklistFragment
 * and deviceInfo are filled in from outside by CompatibilityActivity_MembersInjector.
 */
package com.nortafen.presentation.compatibility;

import android.content.Intent;
import android.os.Bundle;

import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.presentation.BaseActivity;
import com.nortafen.presentation.Drawables;
import com.nortafen.presentation.Layouts;
import com.nortafen.presentation.Strings;
import com.nortafen.presentation.ViewIds;
import com.nortafen.presentation.dialog.AlertButtonListener;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;

import java.util.Objects;

/**
 * Activity which optionally shows a compatibility warning dialog and then displays
 * a compatibility checklist fragment.
 */
public abstract class CompatibilityActivity extends BaseActivity implements AlertButtonListener {

    /**
     * A boolean extra which shows a warning if true.  Defaults to true.
     */
    public static final String SHOW_WARNING_DIALOG_EXTRA =
            "com.nortafen.android.presentation.CompatibilityActivity.SHOW_WARNING_DIALOG";

    /**
     * A boolean extra that shows the action bar if true.  Defaults to false.
     */
    public static final String SHOW_ACTION_BAR_EXTRA =
            "com.nortafen.android.presentation.CompatibilityActivity.SHOW_ACTION_BAR";

    public static final String SHOW_CONTINUE_BUTTON_EXTRA =
            "com.nortafen.android.presentation.CompatibilityActivity.SHOW_CONTINUE_BUTTON";

    /**
     * Used both to add the warning dialog to the fragment manager and to pick out its clicks in
     * onAlertButtonClick.
     */
    private static final String COMPATIBILITY_WARNING_DIALOG_TAG = "COMPATIBILITY_WARNING_DIALOG";

    CompatibilityChecklistFragment checklistFragment;

    DeviceInfo deviceInfo;

    protected abstract void initFragment();

    protected void showCompatibilityWarning(final DeviceInfo deviceInfo) {
        ActionDialogBuilder builder = new ActionDialogBuilder();

        builder.setIcon(Drawables.alert);
        // A null deviceInfo selects the unsupported-device title, and any non-null value selects
        // the partially supported title.
        int warningTitleRes = deviceInfo != null ? Strings.partially_supported_device : Strings.unsupported_device;
        builder.setTitle(getString(warningTitleRes));
        builder.setPositiveText(getString(Strings.learn_more));
        builder.setMessage(getString(Strings.compatibility_warning_dialog_message));

        // setCancelable returns BaseDialogBuilder, yet build() still runs ActionDialogBuilder's
        // override, so the icon and positive text reach the dialog's arguments.
        builder.setCancelable(false).build().show(getSupportFragmentManager(), COMPATIBILITY_WARNING_DIALOG_TAG);
    }

    private void configureActionBar(Intent intent) {

        boolean showActionBar = intent.getBooleanExtra(SHOW_ACTION_BAR_EXTRA, false);
        // Throws NullPointerException when the activity has no support action bar, as under a
        // theme without one.
        android.support.v7.app.ActionBar supportActionBar = Objects.requireNonNull(getSupportActionBar());
        if(showActionBar){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(Strings.device_compatibility);
        } else{
            supportActionBar.hide();
        }
    }

    private void showFragment(CompatibilityChecklistFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.frame, fragment)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_frame);
        initFragment();

        Intent intent = getIntent();
        configureActionBar(intent);

        // After recreation the fragment manager restores the dialog or checklist it already held,
        // so adding them again here would stack duplicates.
        if(savedInstanceState != null){
            return;
        }
        // The warning shows unless the extra is explicitly false, and LearnMoreClickListener
        // passes false to go straight to the checklist.
        boolean showWarning = intent.getBooleanExtra(SHOW_WARNING_DIALOG_EXTRA, true);
        if(showWarning){
            showCompatibilityWarning(deviceInfo);
        } else {
            showFragment(checklistFragment);
        }
    }

    @Override
    public void onAlertButtonClick(int which, String tag, Bundle payload) {
        // Any button of the warning dialog leads to the checklist, whatever its which value, and
        // clicks from dialogs with other tags are ignored.
        if(COMPATIBILITY_WARNING_DIALOG_TAG.equals(tag)){
            showFragment(checklistFragment);
        }
    }
}
