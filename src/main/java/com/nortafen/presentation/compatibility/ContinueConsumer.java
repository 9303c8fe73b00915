/*
 * CompatibilityChecklistPresenter.present subscribes it to the view's clicks, and at each click it
 * reads the presenter's private state through the presenter's static getters.
 */
package com.nortafen.presentation.compatibility;

import com.nortafen.presentation.AppSingleton;

/**
 * Shows the presenter's route on the view when the Continue button is clicked.
 */
final class ContinueConsumer<T> implements io.reactivex.functions.Consumer<AppSingleton> {

    final CompatibilityChecklistPresenter presenter;

    ContinueConsumer(final CompatibilityChecklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(AppSingleton it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        // Every click repeats the same call, passing false for showContinueButton and the
        // presenter's determination flag for hasDeviceInfo.
        CompatibilityChecklistPresenter.getView(presenter).showRoute(
                CompatibilityChecklistPresenter.getRouteUri(presenter),
                false,
                CompatibilityChecklistPresenter.getHasDetermination(presenter)
        );
    }
}
