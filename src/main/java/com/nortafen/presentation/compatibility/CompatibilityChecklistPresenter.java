/*
 * Drives the checklist screen. present() either subscribes to the view's continue clicks, handing
 * each one to ContinueConsumer, or hides the button, and then has every feature presenter refresh
 * its row. ContinueConsumer reads the view, route and determination flag through the static
 * getters when a click arrives.
 */
package com.nortafen.presentation.compatibility;

import android.net.Uri;

import java.util.List;

public final class CompatibilityChecklistPresenter {
    private final Uri routeUri;
    private final boolean showContinueButton;
    private final boolean hasDetermination;
    private final CompatibilityChecklistView view;
    private final List<CompatibilityFeaturePresenter> features;

    public CompatibilityChecklistPresenter(Uri route, boolean continueButton, boolean hasDetermination, CompatibilityChecklistView compatibilityChecklistView, List<CompatibilityFeaturePresenter> featurePresenters) {
        // The Kotlin runtime checks reject a null view or feature list; route is not checked and
        // may be null.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compatibilityChecklistView, "compatibilityChecklistView");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(featurePresenters, "featurePresenters");
        this.routeUri = route;
        this.showContinueButton = continueButton;
        this.hasDetermination = hasDetermination;
        this.view = compatibilityChecklistView;
        this.features = featurePresenters;
    }

    public static final CompatibilityChecklistView getView(CompatibilityChecklistPresenter presenter) {
        return presenter.view;
    }

    public static final Uri getRouteUri(CompatibilityChecklistPresenter presenter) {
        return presenter.routeUri;
    }

    public static final boolean getHasDetermination(CompatibilityChecklistPresenter presenter) {
        return presenter.hasDetermination;
    }

    public final void present() {
        if (showContinueButton) {
            view.clicks().subscribe(new ContinueConsumer(this));
        } else {
            view.hideContinueButton();
        }

        // Runs in both branches, and with an empty list only the button is handled.
        for (CompatibilityFeaturePresenter feature : features) {
            feature.updateView();
        }
    }
}
