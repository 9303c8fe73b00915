/*
 * Shows a grid of lock model tiles, narrows the grid to what the given brand offers, and turns a
 * tile click into the next setup step. onCreate reads the brand and the noCover flag.
 * onViewCreated first sets the listeners and dims the product tiles when Bluetooth is unavailable
 * or the device has either of two limitations. It then checks whether the account owns any lock
 * and removes the tiles the brand does not offer. A product click builds a LockModel and passes a
 * bundle to dispatchSave, while the gateway and key fob tiles start other activities and finish
 * this one.
 */
package com.nortafen.kevo.locksetup.lockmodelselect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.ExternalWebViewActivity;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.fragments.gatewayenroll.GatewaySetupActivity;
import com.nortafen.kevo.lockupdate.UpdateStateChecker;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.AdvertisingStateProvider;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.kevo.util.SharedPrefsUserStore;
import com.nortafen.lockstore.DeviceInfoStore;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.Permission2;
import com.nortafen.presentation.compatibility.CompatibilityWarningDialog;
import com.nortafen.support.bluetooth.availability.Availability;
import com.nortafen.support.bluetooth.availability.AvailabilityCheckerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Acts as the click listener for the product tiles on devices without limitations, and always for
 * kevoConvert and fob.
 */
public class LockModelSelectFragment extends ActionFragment implements View.OnClickListener {

    /**
     * Static, so one checker is shared by every instance; launchModel asks it per product id for
     * the central enrollment flag.
     */
    private static final UpdateStateChecker enrollmentChecker = new UpdateStateChecker();

    /**
     * The default empty string keeps every tile in selectModel. onCreate replaces it with null
     * when the bundle lacks the brand key, and a switch on a null String throws
     * NullPointerException.
     */
    private String brandName = "";
    /**
     * Given to each LockModel as its flag, so it decides which of the model's two raw videos goes
     * into the bundle.
     */
    private boolean noCover = false;

    @BindView(R.id.kevo_convert)
    View kevoConvert;

    @BindView(R.id.kevo_1)
    View kevo1;

    @BindView(R.id.kevo_2)
    View kevo2;

    @BindView(R.id.kevo_rpu)
    View kevoRpu;

    @BindView(R.id.fob)
    View fob;

    @BindView(R.id.baldwin_evolved)
    View baldwinEvolved;

    @BindView(R.id.grid_layout)
    GridLayout gridLayout;

    /**
     * Only these four tiles are dimmed and redirected on limited devices. Since kevo_rpu is among
     * them, the gateway tile also shows the dialog there.
     */
    @BindViews({R.id.kevo_1, R.id.kevo_2, R.id.kevo_rpu, R.id.baldwin_evolved})
    List<View> productViews;

    /**
     * Set in onCreateView and released in onDestroy; the generated binding throws if it is unbound
     * twice.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_lock_model_select, container, false);
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments take precedence over saved state. onSaveInstanceState writes the brand and cover flag back, so
        // they survive recreation.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = savedInstanceState;
        }

        if (bundle != null) {
            // getString returns null when the key is absent, replacing the empty default;
            // getBoolean returns false.
            brandName = bundle.getString("com.nortafen.kevo.BRAND_NAME_KEY");
            noCover = bundle.getBoolean("com.nortafen.kevo.NO_COVER_KEY");
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before selectModel, so listeners are set on every tile, including tiles removed
        // afterwards.
        configureViews(view);

        Context context = view.getContext();

        boolean isOwner = false;
        try {
            // If getAccount throws AccountLoadException, isOwner stays false and kwikset and
            // weiser lose the gateway tile.
            final String accountId = KevoAccountManager.getAccount(context).getClientId();

            Set<Lock2> locks = LockManager.getInstance(context, new AccountProvider()).getLocks();

            // The kevo_rpu option is only offered to users owning at least one lock.
            for (Lock2 lock : locks) {
                Permission2 permission = lock.getPermission(accountId);
                // Locks with no permission for this account are skipped; one Owner permission is
                // enough to stop the scan.
                if (permission != null && permission.getType().equals("Owner")) {
                    isOwner = true;
                    break;
                }
            }
        } catch (AccountLoadException e) {
            Logger.logFailure("error: ", e);
        }

        selectModel(brandName, isOwner);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putString("com.nortafen.kevo.BRAND_NAME_KEY", brandName);
        outState.putBoolean("com.nortafen.kevo.NO_COVER_KEY", noCover);
    }

    @Override
    public void onClick(final View v) {

        final Activity activity = getActivity();
        final LockModel lockModel;
        boolean launchModel = true;

        // The tile id picks the model, and each model gets noCover as its flag. Example: kevo_2
        // with noCover true builds a Kevo2LockModel whose getImageResource returns
        // R.raw.kevo_2_enabled.
        switch (v.getId()) {
            case R.id.kevo_1:
                lockModel = new KevoLockModel(noCover);
                break;
            case R.id.kevo_2:
                lockModel = new Kevo2LockModel(noCover);
                break;
            case R.id.baldwin_evolved:
                lockModel = new EvolvedLockModel(noCover);
                break;
            case R.id.kevo_convert:
                lockModel = new KevoConvertLockModel(noCover);
                break;
            case R.id.kevo_rpu:
                // Once detached, getActivity() returns null and this tile does nothing.
                if (activity != null) {
                    GatewaySetupActivity.start(activity);
                    activity.finish();
                }
                lockModel = null;
                // Setting launchModel to false keeps the shared tail from calling launchModel with
                // the null model.
                launchModel = false;
                break;
            case R.id.fob:

                final int stringRes;
                // Weiser gets its own page title; every other brand, null included, gets the Kevo
                // title. Both open the same URL.
                if ("weiser".equals(brandName)) {
                    stringRes = R.string.get_weiser_fobs;
                } else {
                    stringRes = R.string.get_kevo_keyfobs;
                }

                if (activity != null) {
                    ExternalWebViewActivity.start(activity, getString(R.string.get_keyfobs_url), getString(stringRes));
                    activity.finish();
                }
                // Returns right away, so launchModel is never reached for the fob.
                return;
            default:
                lockModel = null;
        }

        if (launchModel) {
            launchModel(lockModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls every bound view field through the generated binding.
        unbinder.unbind();
    }

    /**
     * Builds the bundle for the next step; RAW_VIDEO_ID_KEY carries the model's raw video as
     * chosen by its flag.
     */
    private void launchModel(LockModel lockModel) {

        // Example: the kevo tile gives product id 1, name kevo and the kevo raw video chosen by
        // noCover; the enrollment flag comes from enrollmentChecker.isUpgradeState(1).
        Bundle bundle = new Bundle();

        final int productId = lockModel.getId();
        bundle.putString("com.nortafen.kevo.BRAND_NAME_KEY", brandName);
        bundle.putInt("com.nortafen.kevo.RAW_VIDEO_ID_KEY", lockModel.getImageResource());
        bundle.putBoolean("com.nortafen.kevo.IS_CENTRAL_ENROLLMENT_KEY", enrollmentChecker.isUpgradeState(productId));
        bundle.putInt("com.nortafen.kevo.PRODUCT_ID_KEY", productId);
        bundle.putString("com.nortafen.kevo.PRODUCT_NAME_KEY", lockModel.getName());

        // dispatchSave is inherited from ActionFragment and receives the finished bundle.
        dispatchSave(bundle);
    }

    private List<View> viewsOf(final boolean showKevoRpu, View... views) {
        // Copies into an ArrayList because Arrays.asList is fixed-size and add would throw
        // UnsupportedOperationException.
        final List<View> viewList = new ArrayList<>(Arrays.asList(views));
        if (showKevoRpu) {
            viewList.add(kevoRpu);
        }
        return viewList;
    }

    private void selectModel(final String brandName, final boolean isLockOwner) {
        // Each brand keeps a fixed set of tiles, and baldwin never keeps the gateway tile. Any
        // other non-null brand falls to default and keeps every tile. Example: weiser with
        // isLockOwner true keeps kevo1, fob and kevoRpu.
        switch (brandName) {
            case "kwikset":
                hideOtherViews(viewsOf(isLockOwner, kevo2, kevoConvert, kevo1, fob));
                break;
            case "baldwin":
                hideOtherViews(Arrays.asList(baldwinEvolved, fob));
                break;
            case "weiser":
                hideOtherViews(viewsOf(isLockOwner, kevo1, fob));
                break;
            default:
        }
    }

    private void hideOtherViews(List<View> viewsToKeep) {
        // Delete any views not in list.
        for (int childCount = 0; childCount < gridLayout.getChildCount(); childCount++) {
            View child = gridLayout.getChildAt(childCount);

            Logger.logVerbose("removeAllBut() considering child = [" + child + "]");

            // contains compares the bound view objects, which are the same instances the grid
            // holds.
            if (!viewsToKeep.contains(child)) {

                Logger.logVerbose("removeAllBut() removing child: " + child);

                gridLayout.removeView(child);
                childCount--;
            }
        }
    }

    private void configureViews(final View view) {

        final Context context = view.getContext();
        final AdvertisingStateProvider advertisingStateProvider = new AdvertisingStateProvider(context, new AvailabilityCheckerImpl(context));

        // Any availability other than AVAILABLE counts as no Bluetooth.
        final boolean isBluetoothAvailable = advertisingStateProvider.getAvailability() == Availability.AVAILABLE;
        final boolean hasScheduleLimitation;
        final boolean hasBluetoothLimitation;

        final DeviceInfoStore deviceInfoStore = new DeviceInfoStore(new SharedPrefsUserStore(context));
        final DeviceInfo deviceInfo = deviceInfoStore.get();

        // With no stored DeviceInfo, both limitations count as absent.
        if (deviceInfo != null) {
            hasScheduleLimitation = deviceInfo.hasLimitationWithType(1);
            hasBluetoothLimitation = deviceInfo.hasLimitationWithType(6);
        } else {
            hasScheduleLimitation = false;
            hasBluetoothLimitation = false;
        }

        // With a limited device the products are dimmed and a click shows the compatibility dialog instead.
        final FragmentClickListener launchKevoClickListener = new FragmentClickListener(LockModelSelectFragment.this);
        // Any one of the three conditions dims the tiles to half opacity and sends their clicks to
        // the compatibility dialog.
        if (!isBluetoothAvailable || hasScheduleLimitation || hasBluetoothLimitation) {
            ButterKnife.apply(productViews, View.ALPHA, 0.5f);
            ButterKnife.apply(productViews, clickSetter, launchKevoClickListener);
        } else {
            ButterKnife.apply(productViews, clickSetter, this);
        }

        // These two are set outside the branch, so they are never dimmed and always use onClick.
        kevoConvert.setOnClickListener(this);
        fob.setOnClickListener(this);
    }

    static void showCompatibilityDialog(final boolean shouldFinishWhenDismissed, final FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        CompatibilityWarningDialog dialogFragment = (CompatibilityWarningDialog) fragmentManager
                .findFragmentByTag("com.nortafen.android.presentation.CompatibilityDialogFragment");

        // An existing dialog under the tag is removed and then the same instance is shown again; a
        // new dialog is created only when the tag finds none.
        if (dialogFragment == null) {

            // The second argument is always true here; the first comes from the caller, and
            // FragmentClickListener passes false.
            dialogFragment = CompatibilityWarningDialog.newInstance(shouldFinishWhenDismissed, true);

        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(dialogFragment);
            fragmentTransaction.commit();
        }

        dialogFragment.show(fragmentManager, "com.nortafen.android.presentation.CompatibilityDialogFragment");
    }

    /**
     * Holds no state, so one instance serves each apply call in configureViews.
     */
    final static ButterKnife.Setter<View, View.OnClickListener> clickSetter = new ClickListenerSetter();
}
