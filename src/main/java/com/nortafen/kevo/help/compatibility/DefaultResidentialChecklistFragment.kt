/*
 * Checklist fragment that marks which lock features work on this phone. After the parent builds
 * the view, ButterKnife binds four checklist items. createPresenters then pairs each item with a
 * LimitationsEvaluator, so it must run only after binding or the lateinit fields throw. The two
 * lock-management items also open an explanatory dialog when tapped, and the bindings are released
 * in onDestroyView.
 */
package com.nortafen.kevo.help.compatibility

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.nortafen.kevo.R
import com.nortafen.presentation.compatibility.CompatibilityChecklistItem
import com.nortafen.presentation.compatibility.CompatibilityFeaturePresenter
import com.nortafen.presentation.compatibility.CompatibilityFeatureView
import com.nortafen.support.bluetooth.availability.LimitationsEvaluator

internal class DefaultResidentialChecklistFragment : AbstractResidentialChecklistFragment() {

    @BindView(R.id.feature_tap_to_open)
    lateinit var ttoCheck: CompatibilityChecklistItem

    @BindView(R.id.feature_lock_in_home)
    lateinit var lockInHomeCheck: CompatibilityChecklistItem

    @BindView(R.id.feature_lock_updates)
    lateinit var lockUpdateCheck: CompatibilityChecklistItem

    @BindView(R.id.feature_lock_setup)
    lateinit var lockSetupCheck: CompatibilityChecklistItem

    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The cast throws if the parent returns no view, so binding never runs against null.
        val view = super.onCreateView(inflater, container, savedInstanceState) as View

        unbinder = ButterKnife.bind(this, view)

        return view
    }

    override fun createPresenters(enabled: Boolean,
                                  ttoLimitation: Boolean?,
                                  lockLimitation: Boolean?,
                                  updateLimitation: Boolean?): MutableList<CompatibilityFeaturePresenter> {

        // Three presenters cover four items. Lock setup and lock updates share one view and one
        // evaluator, which is fed both the lock and update limitations. Lock-in-home gets null in
        // place of the enabled flag that the other two receive.
        return mutableListOf(
                // TTO
                CompatibilityFeaturePresenter(
                        CompatibilityFeatureView(context, ttoCheck),
                        LimitationsEvaluator(enabled, arrayOf(ttoLimitation))
                ),
                // Lock in home
                CompatibilityFeaturePresenter(
                        CompatibilityFeatureView(context, lockInHomeCheck),
                        LimitationsEvaluator(null, arrayOf(lockLimitation))
                ),
                // Lock Setup
                CompatibilityFeaturePresenter(
                        CompatibilityFeatureView(context, lockSetupCheck, lockUpdateCheck),
                        LimitationsEvaluator(enabled, arrayOf(lockLimitation, updateLimitation))
                )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding after super releases the bound view references once the view is destroyed.
        unbinder.unbind()
    }

    /**
     * Either lock-management item opens the same dialog; its OK button has no listener, so it only
     * dismisses.
     */
    @OnClick(R.id.feature_lock_setup, R.id.feature_lock_updates)
    @JvmName("onClick\$app_kwiksetProductionExternalRelease")
    internal fun onClick(v: View) {
        AlertDialog.Builder(v.context)
                .setPositiveButton(android.R.string.ok, null)
                .setView(R.layout.layout_model_compatibility)
                .setTitle("Lock Features")
                .create()
                .show()
    }

}
