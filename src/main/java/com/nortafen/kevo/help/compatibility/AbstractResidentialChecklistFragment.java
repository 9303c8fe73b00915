package com.nortafen.kevo.help.compatibility;

import android.content.Intent;
import android.net.Uri;

import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.kevo.R;
import com.nortafen.kevo.util.AdvertisingStateProvider;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.kevo.util.SharedPrefsUserStore;
import com.nortafen.lockstore.DeviceInfoStore;
import com.nortafen.presentation.compatibility.CompatibilityChecklistFragment;
import com.nortafen.presentation.compatibility.CompatibilityChecklistPresenter;
import com.nortafen.presentation.compatibility.CompatibilityFeaturePresenter;
import com.nortafen.support.bluetooth.availability.Availability;
import com.nortafen.support.bluetooth.availability.AvailabilityCheckerImpl;

import java.util.List;

/**
 * Residential base for the compatibility checklist. It fixes the layout, the presenter and the
 * feature list, and leaves only the choice of features to createPresenters.
 */
public abstract class AbstractResidentialChecklistFragment extends CompatibilityChecklistFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.compatibility_fragment;
    }

    @Override
    protected CompatibilityChecklistPresenter createPresenter(Uri uri, boolean showContinueButton, List<CompatibilityFeaturePresenter> presenters) {
        // Every residential checklist passes true as the third argument; what it controls is
        // defined in CompatibilityChecklistPresenter.
        return new CompatibilityChecklistPresenter(uri, showContinueButton, true, this, presenters);
    }

    /**
     * A new checker is built on each call, so the result is the Bluetooth state when the
     * presenters are created. Only Availability.AVAILABLE counts; every other state is treated as
     * no Bluetooth.
     */
    private boolean isBluetoothAvailable() {
        final AvailabilityCheckerImpl availabilityChecker = new AvailabilityCheckerImpl(getActivity());
        final AdvertisingStateProvider advertisingStateProvider = new AdvertisingStateProvider(getActivity(), availabilityChecker);
        final Availability availability = advertisingStateProvider.getAvailability();

        return Availability.AVAILABLE == availability;
    }

    /**
     * Loads the locally stored {@link DeviceInfo}.
     * <p>
     *     @return the stored DeviceInfo, or null if there is none.
     */
    private DeviceInfo getDeviceInfo() {
        final DeviceInfoStore store = new DeviceInfoStore(new SharedPrefsUserStore(getActivity()));
        return store.get();
    }

    @Override
    protected final List<CompatibilityFeaturePresenter> getFeaturePresenters() {
        // A flag is true when the device has no limitation of its type. Without stored device info
        // the flags stay null, not false, so createPresenters can tell "unknown" apart from
        // "limited".
        final DeviceInfo device = getDeviceInfo();

        // Types 1, 2 and 6 feed hasGen1, hasGen2 and hasProGateway in that order. Swapping them
        // changes which features get flagged.
        final Boolean gen1 =  device != null ? !device.hasLimitationWithType(1) : null;
        final Boolean gen2 =  device != null ? !device.hasLimitationWithType(2) : null;
        final Boolean proGateway =  device != null ? !device.hasLimitationWithType(6) : null;

        return createPresenters(isBluetoothAvailable(), gen1, gen2, proGateway);
    }

    @Override
    public void showRoute(Uri uri, boolean signout, boolean flip) {
        // The intent is always built with the same fixed flags, whatever signout and flip are.
        final Intent intent = KevoAccountManager.createStartIntent(getActivity(), uri, false, true);
        startActivity(intent);
    }

    /**
     * Builds the feature presenters from the Bluetooth state and the device's limitations.
     * @param hasBluetooth  Whether Bluetooth is available.
     * @param hasGen1  True without a limitation of type 1, null without device info.
     * @param hasGen2  True without a limitation of type 2, null without device info.
     * @param hasProGateway  True without a limitation of type 6, null without device info.
     * @return  The feature presenters.
     */
    public abstract List<CompatibilityFeaturePresenter> createPresenters(boolean hasBluetooth,
                                                                          Boolean hasGen1,
                                                                          Boolean hasGen2,
                                                                          Boolean hasProGateway);
}
