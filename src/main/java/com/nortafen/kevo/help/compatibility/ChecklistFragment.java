/*
 * Residential compatibility checklist screen. It binds eight checklist items and three sections
 * from the layout, then groups the items into four feature presenters. Each presenter is judged by
 * a LimitationsEvaluator built from the Bluetooth state and the device-limitation flags that
 * feature depends on. Tapping a section logo opens an info dialog for that section.
 */
package com.nortafen.kevo.help.compatibility;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.nortafen.kevo.R;
import com.nortafen.presentation.compatibility.CompatibilityChecklistItem;
import com.nortafen.presentation.compatibility.CompatibilityFeatureView;
import com.nortafen.presentation.compatibility.CompatibilityFeaturePresenter;
import com.nortafen.presentation.compatibility.CompatibilitySection;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;
import com.nortafen.support.bluetooth.availability.LimitationsEvaluator;

import java.util.List;

public final class ChecklistFragment extends AbstractResidentialChecklistFragment implements View.OnClickListener {

    @BindView(R.id.feature_tto)
    public CompatibilityChecklistItem ttoCheck;

    @BindView(R.id.setup_locks_in_app)
    public CompatibilityChecklistItem lockSetupCheck;

    @BindView(R.id.update_locks)
    public CompatibilityChecklistItem lockUpdateCheck;

    @BindView(R.id.setup_gateway)
    public CompatibilityChecklistItem gatewaySetupCheck;

    @BindView(R.id.lock_and_unlock_locks)
    public CompatibilityChecklistItem lockInHomeCheck;

    @BindView(R.id.setup_convert_in_app)
    public CompatibilityChecklistItem convertSetupCheck;

    @BindView(R.id.update_convert)
    public CompatibilityChecklistItem convertUpdateCheck;

    @BindView(R.id.lock_and_unlock_convert)
    public CompatibilityChecklistItem convertInHomeCheck;

    @BindViews({R.id.lock_section, R.id.gateway_section, R.id.convert_section})
    public List<CompatibilitySection> sections;

    /**
     * Shared singleton setter, applied in onViewCreated, that routes each section's logo taps to
     * this fragment's onClick.
     */
    private final ButterKnife.Setter<CompatibilitySection, View.OnClickListener> logoClickSetter = LogoClickSetter.INSTANCE;

    /**
     * Each presenter pairs a view spanning one or more checklist items with an evaluator given the
     * Bluetooth flag and that feature's own flags. A null flag, meaning no stored device info,
     * goes into the array as is.
     */
    @Override
    public List<CompatibilityFeaturePresenter> createPresenters(boolean hasBluetooth, Boolean hasGen1, Boolean hasGen2, Boolean hasProGateway) {
        final Context context = getContext();

        // Features

        final CompatibilityFeaturePresenter tto = new CompatibilityFeaturePresenter(
                new CompatibilityFeatureView(context, ttoCheck),
                new LimitationsEvaluator(hasBluetooth, new Boolean[]{hasGen1}));

        // Lock setup, lock update and gateway setup share one view and depend on the gen1 and Pro
        // gateway flags.
        final CompatibilityFeaturePresenter lockSetup = new CompatibilityFeaturePresenter(
                new CompatibilityFeatureView(context, lockSetupCheck, lockUpdateCheck, gatewaySetupCheck),
                new LimitationsEvaluator(hasBluetooth, new Boolean[]{hasGen1, hasProGateway}));

        // lockInHomeCheck and convertInHomeCheck share one view, judged by the gen1 and gen2
        // flags.
        final CompatibilityFeaturePresenter inHomeLock = new CompatibilityFeaturePresenter(
                new CompatibilityFeatureView(context, lockInHomeCheck, convertInHomeCheck),
                new LimitationsEvaluator(hasBluetooth, new Boolean[]{hasGen1, hasGen2}));

        // Convert setup and update are the only feature that depends on all three flags.
        final CompatibilityFeaturePresenter convertSetup = new CompatibilityFeaturePresenter(
                new CompatibilityFeatureView(context, convertSetupCheck, convertUpdateCheck),
                new LimitationsEvaluator(hasBluetooth, new Boolean[]{hasGen1, hasGen2, hasProGateway}));

        // The list order is tto, lockSetup, inHomeLock, convertSetup, and listOf returns a
        // read-only list.
        return kotlin.collections.CollectionsKt.listOf(tto, lockSetup, inHomeLock, convertSetup);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this,view);

        // Binding comes before super.onViewCreated, whose createPresenters call wraps the bound
        // fields.
        super.onViewCreated(view, savedInstanceState);

        // Each of the three sections gets this fragment as its logo click listener, through
        // LogoClickSetter.
        ButterKnife.apply(sections, logoClickSetter, this);
    }

    @Override
    public void onClick(View v) {
        final int title;
        final int view;

        // Only lock_section gets the lock dialog. gateway_section, convert_section and any other
        // id fall through to the gateway dialog.
        switch (v.getId()) {
            case R.id.lock_section:
                title = R.string.lock_features;
                view = R.layout.lock_feature_dialog;
                break;

            default:
                title = R.string.gateway_features;
                view = R.layout.gateway_feature_dialog;
                break;
        }

        showFeatureDialog(view, getString(title));
    }

    /**
     * Shows an action dialog that inflates the given layout and has an OK positive button. The
     * fixed FEATURE_DIALOG tag registers it with the fragment manager.
     */
    private void showFeatureDialog(int view, String title) {
        new ActionDialogBuilder()
                .setPositiveText(getString(android.R.string.ok))
                .setViewId(view)
                .setTitle(title)
                .build()
                .show(getFragmentManager(), "FEATURE_DIALOG");
    }
}
