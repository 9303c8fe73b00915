package com.nortafen.presentation;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.nortafen.presentation.dialog2.MessageDialogBuilder;

/**
 * Base of the app's screens. Besides AppCompatActivity it only offers a progress dialog that a
 * screen shows while it waits for a result.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String LOADING_DIALOG_TAG = "com.nortafen.presentation.LOADING_DIALOG_TAG";
    private DialogFragment loadingDialog;

    /**
     * true shows the progress dialog unless it is already shown; false dismisses it if shown.
     */
    public void setLoading(boolean loading) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(LOADING_DIALOG_TAG);
        if (existing == null) {
            existing = loadingDialog;
        }
        if (loading) {
            if (existing == null) {
                loadingDialog = new MessageDialogBuilder().setCancelable(false).build();
                loadingDialog.show(manager, LOADING_DIALOG_TAG);
            }
        } else if (existing instanceof DialogFragment) {
            ((DialogFragment) existing).dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }
}
