/*
 * Screen operations used by the checklist presenter and ContinueConsumer: showRoute, hiding the
 * continue button, and a stream of continue clicks.
 */
package com.nortafen.presentation.compatibility;

import android.net.Uri;

import io.reactivex.Observable;

import com.nortafen.presentation.AppSingleton;

public interface CompatibilityChecklistView {
    void showRoute(Uri routeUri, boolean showContinueButton, boolean hasDeviceInfo);
    void hideContinueButton();
    Observable<AppSingleton> clicks();

}
