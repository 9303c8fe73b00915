/*
 * Shows one lock's settings rows (name, brand, user and version) from the stored permission and
 * lock. From here the user can rename the lock, change its brand or start a lock update. The name
 * row opens an edit dialog, and brand changes go out as a socket request. A local broadcast
 * receiver registered in onCreateView waits for the success and fail actions, then dismisses the
 * progress dialog, shows a toast and reloads the rows through refresh. The version row's action
 * runs a location permission check, and a grant opens LockUpdateActivity.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.LockChangeBrandNameRequest;
import com.nortafen.apiandroidclient.broadcasts.LockChangeNameRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.permission.LockBrandDialog;
import com.nortafen.kevo.lockupdate.LockUpdateActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.network.PersistCertificateRequest;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.util.LocationPermissionHelper;
import com.nortafen.kevo.view.ConfigurableListItem;
import com.nortafen.lockstore.BoltState;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.Permission2;
import com.nortafen.b.storage.PermissionRecord;
import com.nortafen.presentation.dialog.ProgressDialogFragment;
import com.nortafen.presentation.dialog2.MessageDialogBuilder;

import java.util.Locale;

public class LockSettingFragment extends Fragment {

    public static final String TAG = LockSettingFragment.class.getSimpleName();
    /**
     * Both ids come from the arguments in onCreateView, and the listeners read them through the
     * fragment.
     */
    String permissionId;
    String lockId;

    private DialogFragment progressDialog;

    /**
     * ShareLockListener reads this row and hands it to the edit dialog. A failed rename or brand
     * change clears its acting state.
     */
    ConfigurableListItem nameItem;
    private ConfigurableListItem brandItem;
    private ConfigurableListItem versionItem;
    private ConfigurableListItem userItem;

    /**
     * Its callback opens the lock update screen when permission is granted and does nothing when
     * it is denied.
     */
    LocationPermissionHelper permissionHelper = new LocationPermissionHelper(new LockUpdateCallback(this));

    /**
     * Null until the brand row is first tapped, then kept for the fragment's life.
     */
    protected LockBrandDialog brandDialog;
    protected LocalBroadcastManager localBroadcastManager;
    protected BroadcastReceiver receiver;


    /**
     * Pairs with the removal in onDestroy(). Each call replaces receiver, so it should run once per view.
     */
    private void registerReceiver() {
        // A receiver from an earlier view is removed first, so repeated onCreateView calls never
        // leave two receivers listening for the same actions.
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        receiver = new LockStatusReceiver(this);
        IntentFilter intentFilter = createIntentFilter();
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    private void createBrandDialog() {
        // Hardware type 1 selects index 0, type 2 selects index 1, and any other type gives -1.
        // The dialog's indexes 0 and 1 match the ones changeBrand maps to brand names.
        int index = 1;
        Lock2 lock = loadLock(lockId);
        if(lock.getHardwareType() == 1){
            index = 0;
        } else if(lock.getHardwareType() == 2){
            index = 1;
        } else {
            index = -1;
        }

        brandDialog = new LockBrandDialog();
        brandDialog.setSelectedIndex(index);
        brandDialog.setPositiveListener(new BrandDialogListener(this));

    }

    private void showProgressDialog(){
        android.support.v4.app.FragmentManager fm = getActivity().getSupportFragmentManager();
        // This tag is the same as the activity's progress dialog, so a dialog already showing is
        // found and reused. The isAdded check keeps it from being shown twice.
        progressDialog = (ProgressDialogFragment)fm.findFragmentByTag("DEFAULT_PROGRESS_DIALOG_TAG");
        if(progressDialog == null){
            progressDialog = new MessageDialogBuilder()
                    .setMessage(getString(R.string.permission_dialog_message_updating_lock))
                    .setCancelable(false).build();
        }

        if(!progressDialog.isAdded()){
            progressDialog.show(fm, "DEFAULT_PROGRESS_DIALOG_TAG");
        }
    }

    private void dismissProgressDialog() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    private void bindViews(View view) {
        nameItem = (ConfigurableListItem)view.findViewById(R.id.name_list_item);
        brandItem = (ConfigurableListItem)view.findViewById(R.id.brand_list_item);
        userItem = (ConfigurableListItem)view.findViewById(R.id.user_list_item);
        versionItem = (ConfigurableListItem)view.findViewById(R.id.version_list_item);
        // Only the brand row gets its listener here. The name and version listeners are set in
        // showLockDetails, since they take the loaded name and bolt state.
        brandItem.setActionIconListener(new BrandClickListener(this));
    }

    public static LockSettingFragment newInstance(Bundle extras) {
        // The activity passes its whole intent extras, so the arguments carry the same keys the
        // base activity reads.
        LockSettingFragment fragment = new LockSettingFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_lock_settings, container, false);
        bindViews(rootView);
        // Arguments must be set, as newInstance does. Views are bound before showLockDetails
        // writes to them, and the receiver is registered last.
        Bundle args = getArguments();
        permissionId = args.getString("com.nortafen.kevo.permission_id_key");
        lockId = args.getString("com.nortafen.kevo.lock_id_key");

        Permission2 permission = loadPermission(permissionId);
        showLockDetails(permission);

        registerReceiver();
        return rootView;
    }

    public void refresh() {
        // Reloads from storage on every call, so the rows pick up a saved rename or brand change.
        Permission2 permission = loadPermission(permissionId);
        showLockDetails(permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the location helper handle the result of its request.
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * For rename and brand changes, successAction is handled as a saved change and failAction
     * as a failure.
     */
    protected void handleBroadcast(Context context, Intent intent) {

        // Only actions added in createIntentFilter reach this method, so action is never null.
        String action = intent.getAction();
        if (action.equals("com.nortafen.kevo.LOCK_STATUS_CHANGE_SUCCESS_BROADCAST")) {
            // A completed revoke hands over to KevoApplication.start without dismissing the
            // progress dialog.
            KevoApplication.start(context);
        } else if (action.equals("com.nortafen.kevo.LOCK_STATUS_CHANGE_FAIL_BROADCAST")) {
            Toast.makeText(context, "Failed to delete key.", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        } else if (action.equals(LockChangeNameRequest.successAction)
                || action.equals(LockChangeBrandNameRequest.successAction)) {
            Toast.makeText(context, "Your change has been saved.", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            refresh();
        } else if(action.equals(LockChangeNameRequest.failAction)
                || action.equals(LockChangeBrandNameRequest.failAction)) {
            dismissProgressDialog();
            Toast.makeText(context, R.string.failed_to_update_lock, Toast.LENGTH_SHORT).show();
            // Rename and brand failures both reset the name row's acting state.
            nameItem.setActing(false);
        } else if (action.equals("com.nortafen.kevo.CLIENT_CHALLENGE_RESPONSE_SUCCESS_BROADCAST")) {
            refresh();
        }
    }

    public void showLockDetails(Permission2 permission) {

        if(permission == null) {
            return;
        }
        Lock2 lock = loadLock(permission.getLockId());
        final String name = permission.getName();

        nameItem.setDetail(permission.getName());
        nameItem.setActionIconListener(new ShareLockListener(this, name));

        userItem.setDetail(permission.getLockId());
        final int typeIndex = lock.getHardwareType();
        // Brand text comes from electronic_lock_brands at hardware type minus one, except type 0,
        // which uses entry 2. For example, type 1 gives entry 0 and type 2 gives entry 1.
        int index = typeIndex - 1;
        int electronicBrand = 2;
        String brandName = index == -1 ? getResources().getStringArray(R.array.electronic_lock_brands)[electronicBrand]
                : getResources().getStringArray(R.array.electronic_lock_brands)[index];

        brandItem.setDetail(brandName);
        BoltState boltState = lock.getBoltState();
        // Version text joins the bolt state's code, seconds and retries; for example, 2, 10 and 3
        // give v2.10.3.
        String version = String.format(Locale.getDefault(), "v%d.%d.%d"
                , boltState.getStateCode(), boltState.getSeconds(), boltState.getRetries());
        // When the bolt state reports locked, the row shows the update-required text with the
        // version below it. Its icon then starts the location check that leads to the update
        // screen.
        if(boltState.isLocked()){
            versionItem.setDetail(getString(R.string.lock_update_required));
            versionItem.setSubDetail(version);
            versionItem.setActionIcon(R.drawable.background_circle_new_content);
            versionItem.setActionIconTint(R.color.textSecondaryColor);
            versionItem.setActionIconListener(new PermissionClickListener(this));
        } else {
            versionItem.setDetail(version);
        }
    }

    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nortafen.kevo.LOCK_STATUS_CHANGE_SUCCESS_BROADCAST");
        intentFilter.addAction("com.nortafen.kevo.LOCK_STATUS_CHANGE_FAIL_BROADCAST");
        intentFilter.addAction(LockChangeNameRequest.successAction);
        intentFilter.addAction(LockChangeNameRequest.failAction);
        intentFilter.addAction(LockChangeBrandNameRequest.successAction);
        intentFilter.addAction(LockChangeBrandNameRequest.failAction);
        intentFilter.addAction("com.nortafen.kevo.CLIENT_CHALLENGE_RESPONSE_SUCCESS_BROADCAST");
        return intentFilter;
    }

    /**
     * Reached from the location callback once permission is granted. The lock id goes under the
     * LOCK_ID_KEY extra.
     */
    protected void openLockUpdate() {
        Intent intent = new Intent(getActivity(), LockUpdateActivity.class);
        intent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
        getActivity().startActivity(intent);
    }

    public void showBrandDialog() {
        // The dialog is built only once, so its preselected index reflects the hardware type at
        // the first tap.
        if(brandDialog == null){
            createBrandDialog();
        }
        // Uses the framework fragment manager, unlike the support manager used for the progress
        // dialog.
        brandDialog.show(getActivity().getFragmentManager(), "com.nortafen.kevo.change_brand_dialog_fragment_tag");
    }

    protected Permission2 loadPermission(String permissionId) {
        return PermissionRecord.findPermission(getContext(), permissionId, new AccountProvider());
    }

    protected Lock2 loadLock(String lockId) {
        LockManager lockManager = LockManager.getInstance(getActivity(), new AccountProvider());
        return lockManager.findLock(lockId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered last. onCreateView must have run first, so that the
        // manager and receiver are set.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    void changeBrand(int index) {
        String brandName = "";
        switch (index) {
            case 0:
                brandName = "Acme";
                break;
            case 1:
                brandName = "Globex";
                break;
        }
        // The request carries the lock id and the chosen name. The progress dialog stays up until
        // handleBroadcast dismisses it.
        SocketConnector.executeRequest(getActivity(), new PersistCertificateRequest(lockId, brandName));
        showProgressDialog();
    }
}
