/*
 * Pairs one LimitationsEvaluator with one CompatibilityFeatureView; each updateView call evaluates
 * afresh and shows the matching icon state.
 */
package com.nortafen.presentation.compatibility;

import com.nortafen.support.bluetooth.availability.LimitationsEvaluator;

public final class CompatibilityFeaturePresenter {

    private final CompatibilityFeatureView view;
    private final LimitationsEvaluator feature;

    public CompatibilityFeaturePresenter(CompatibilityFeatureView featureView, LimitationsEvaluator feature) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(featureView, "featureView");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(feature, "feature");
        this.view = featureView;
        this.feature = feature;
    }

    public final void updateView() {
        // evaluate() runs on every call, so a changed result shows on the next updateView.
        switch (feature.evaluate()) {
            case AVAILABLE:
                this.view.showAvailable();
                break;
            case UNAVAILABLE:
                this.view.showUnavailable();
                break;
            case UNKNOWN:
                this.view.showUnknown();
                break;
            // Reached only for a constant other than AVAILABLE, UNAVAILABLE or UNKNOWN, and it
            // throws rather than leave the view unchanged.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
