/*
 * Builds the object graph for SplashActivity and injects it: initialize chains providers so that a
 * CompatibilityPresenter gets a device status service, an availability checker and a router, and
 * injectSplash applies the resulting members injector. Context and resources come from
 * AppComponent, while the activity and fragment manager are the instances bound in
 * SplashComponentBuilder. Providers must be created in the order shown, because each create call
 * takes earlier ones as arguments.
 */
package com.nortafen.kevo.util;

final class SplashComponent implements com.nortafen.kevo.activities.SplashActivityInjector {
    private javax.inject.Provider<com.nortafen.kevo.rx.LocalBroadcastProvider> localBroadcastProvider;

    private javax.inject.Provider<com.nortafen.presentation.DeviceStatusService> deviceStatusServiceProvider;

    private javax.inject.Provider<com.nortafen.support.bluetooth.availability.AvailabilityCheckerImpl> availabilityCheckerImplProvider;

    private javax.inject.Provider<com.nortafen.kevo.util.AdvertisingStateProvider> advertisingStateProvider;

    private javax.inject.Provider<com.nortafen.support.bluetooth.availability.AvailabilityChecker> availabilityCheckerProvider;

    private javax.inject.Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider;

    private javax.inject.Provider<android.app.Activity> activityProvider;

    private javax.inject.Provider<com.nortafen.kevo.activities.IntentRouter> routerProvider;

    private javax.inject.Provider<com.nortafen.presentation.CompatibilityRouter> compatibilityRouterProvider;

    private javax.inject.Provider<com.nortafen.presentation.CompatibilityPresenter> compatibilityPresenterProvider;

    private dagger.MembersInjector<com.nortafen.kevo.activities.SplashActivity> splashInjector;

    private static final boolean assertionsOff;

    static {
        // AppComponent's assertion status decides whether a null builder is caught in the
        // constructor or fails later in initialize.
        assertionsOff = !AppComponent.class.desiredAssertionStatus();
    }

    final AppComponent appComponent;

    SplashComponent(final AppComponent component, SplashComponentBuilder builder) {
        this.appComponent = component;
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    private void initialize(SplashComponentBuilder builder) {
        // Not wrapped in a caching check, unlike routerProvider.
        this.localBroadcastProvider = com.nortafen.kevo.rx.LocalBroadcastProviderFactory.create(
                appComponent.resourcesProvider);

        this.deviceStatusServiceProvider = com.nortafen.kevo.activities.PresenterProvider.create(
                localBroadcastProvider,
                appComponent.contextProvider);

        this.availabilityCheckerImplProvider =
                com.nortafen.support.bluetooth.availability.AvailabilityCheckerFactory.create(
                        appComponent.contextProvider);

        this.advertisingStateProvider = com.nortafen.kevo.util.AdvertisingStateProvider_Factory.create(
                appComponent.contextProvider,
                availabilityCheckerImplProvider);

        // The advertising-state provider is reused as the availability checker provider through
        // raw Provider casts, which the compiler does not check; both fields hold the same object.
        this.availabilityCheckerProvider =
                (javax.inject.Provider<com.nortafen.support.bluetooth.availability.AvailabilityChecker>)
                        (javax.inject.Provider) advertisingStateProvider;

        // Instance factories hand out exactly the objects bound on the builder, which build has
        // already required to be set.
        this.fragmentManagerProvider = dagger.internal.InstanceFactory.create(builder.fragmentManager);

        this.activityProvider = dagger.internal.InstanceFactory.create(builder.activity);

        // DoubleCheck keeps the first router it creates, so the presenter's router and the router
        // injected into the activity are one instance.
        this.routerProvider = dagger.internal.DoubleCheck.provider(
                com.nortafen.kevo.activities.RouterProvider.create(
                        fragmentManagerProvider,
                        appComponent.resourcesSupplier,
                        activityProvider));

        // The same raw cast as above makes the cached router provider also serve as the
        // CompatibilityRouter provider, which keeps that sharing.
        this.compatibilityRouterProvider =
                (javax.inject.Provider<com.nortafen.presentation.CompatibilityRouter>)
                (javax.inject.Provider) routerProvider;

        this.compatibilityPresenterProvider =
                com.nortafen.presentation.CompatibilityPresenterFactory.create(
                        deviceStatusServiceProvider,
                        availabilityCheckerProvider,
                        compatibilityRouterProvider);
        // The activity receives both the presenter and the same cached router.
        this.splashInjector = com.nortafen.kevo.activities.SplashActivityMembersInjector.create(
                compatibilityPresenterProvider,
                routerProvider);
    }

    @Override
    public void injectSplash(com.nortafen.kevo.activities.SplashActivity activity) {
        splashInjector.injectMembers(activity);
    }
}
