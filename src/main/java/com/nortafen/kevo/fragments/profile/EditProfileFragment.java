/*
 * Lets the user edit profile fields and save them. onCreateView binds the form, starts an
 * asynchronous load that fills it from the local Profile table, and registers a local broadcast
 * receiver for the save result. Pressing save sends a ProfileUpdateRequest through SocketConnector
 * and shows a non-cancellable progress dialog. SaveResultReceiver then toasts the outcome,
 * finishes the activity on success and dismisses the dialog. The receiver is shared between
 * onCreateView, which registers it, and onDestroy, which unregisters it.
 */
package com.nortafen.kevo.fragments.profile;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.UserPutDetails;
import com.nortafen.kevo.R;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.CursorLoaderCallbacks;
import com.nortafen.b.requests.ProfileUpdateRequest;
import com.nortafen.presentation.dialog.ProgressDialogFragment;
import com.nortafen.presentation.dialog2.MessageDialogBuilder;

public class EditProfileFragment extends Fragment {
    /**
     * Package-private so that ProfileCursorCallback can fill these views and saveProfile can read
     * them, both after bindViews has assigned them.
     */
    EditText firstNameField;
    EditText lastNameField;
    EditText phoneField;
    Spinner birthYearSpinner;
    Spinner genderSpinner;
    /**
     * Created once only: the null check in onCreateView stops a recreated view from registering a
     * second receiver.
     */
    BroadcastReceiver saveReceiver;
    /**
     * Kept so that dismissProgressDialog can close the dialog that showProgressDialog last showed.
     */
    private DialogFragment progressDialog;

    private void showProgressDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();

        // A dialog already attached under the tag is reused. The cast assumes that any fragment
        // under this tag is a ProgressDialogFragment and throws ClassCastException if it is not.
        progressDialog = (ProgressDialogFragment) fm.findFragmentByTag("DEFAULT_PROGRESS_DIALOG_TAG");
        if(progressDialog == null) {
            progressDialog = new MessageDialogBuilder()
                    .setMessage(getString(R.string.dialog_loading))
                    .setCancelable(false)
                    .build();
        } else {
            // The existing dialog is removed in its own transaction before show() adds it again
            // under the same tag.
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(progressDialog);
            fragmentTransaction.commit();
        }

        progressDialog.show(fm, "DEFAULT_PROGRESS_DIALOG_TAG");
    }

    /**
     * Does nothing if showProgressDialog has never run.
     */
    final void dismissProgressDialog() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View editProfileLayout = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        bindViews(editProfileLayout);
        loadProfile();
        if (saveReceiver == null) {
            registerSaveReceiver();
        }
        return editProfileLayout;
    }

    /**
     * The receiver registered here is unregistered in onDestroy(). Both actions go to the same
     * SaveResultReceiver.
     */
    void registerSaveReceiver() {
        saveReceiver = new SaveResultReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UserPutDetails.successAction);
        intentFilter.addAction(UserPutDetails.failAction);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(saveReceiver, intentFilter);
    }

    /**
     * Each spinner needs a selected item, because getSelectedItem().toString() is called on both.
     * The progress dialog appears after the request is handed off and stays until
     * SaveResultReceiver dismisses it.
     */
    void saveProfile() {
        SocketConnector.executeRequest(getActivity(),
                new ProfileUpdateRequest(
                        firstNameField.getText().toString(),
                        lastNameField.getText().toString(),
                        birthYearSpinner.getSelectedItem().toString(),
                        genderSpinner.getSelectedItem().toString(),
                        phoneField.getText().toString()));
        showProgressDialog();
    }

    void loadProfile() {
        // ProfileLoader queries the Profile table and ProfileCursorCallback copies the first row
        // into the form fields, so bindViews must already have run.
        ProfileLoader loader = new ProfileLoader(this, getActivity(), new AccountProvider());
        new CursorLoaderCallbacks(new ProfileCursorCallback(this), loader, new AccountProvider())
                .startLoading(getActivity());
    }

    void bindViews(View v) {
        firstNameField = (EditText) v.findViewById(R.id.firstNameField);
        lastNameField = (EditText) v.findViewById(R.id.lastNameField);
        phoneField = (EditText) v.findViewById(R.id.phoneNumberField);
        genderSpinner = (Spinner) v.findViewById(R.id.genderSpinner);
        birthYearSpinner = (Spinner) v.findViewById(R.id.birthYearSpinner);


        Button saveButton = (Button) v.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new SaveClickListener(this));

        // A tap on the root layout outside the input fields hides the soft keyboard.
        View hideKeyboardV = v.findViewById(R.id.fragmentEditProfile);
        hideKeyboardV.setOnClickListener(new HideKeyboardClickListener(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in registerSaveReceiver, so save results stop reaching
        // a destroyed fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(saveReceiver);
    }
}
