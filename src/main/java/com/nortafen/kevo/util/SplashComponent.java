package com.nortafen.kevo.util;

/**
 * Wires the dependency graph for SplashActivity. Every provider is created once in initialize, and
 * each one after its inputs.
 */
final class SplashComponent implements com.nortafen.kevo.activities.SplashActivityInjector {
    private javax.a.a_2<com.nortafen.kevo.rx.LocalBroadcastProvider> localBroadcastProvider;

    private javax.a.a_2<com.nortafen.presentation.DeviceStatusService> deviceStatusServiceProvider;

    private javax.a.a_2<com.nortafen.support.bluetooth.availability.AvailabilityCheckerImpl> availabilityCheckerImplProvider;

    private javax.a.a_2<com.nortafen.kevo.util.AdvertisingStateProvider> advertisingStateProvider;

    private javax.a.a_2<com.nortafen.support.bluetooth.availability.AvailabilityChecker> availabilityCheckerProvider;

    private javax.a.a_2<android.support.v4.app.as> fragmentManagerProvider;

    private javax.a.a_2<android.app.Activity> activityProvider;

    private javax.a.a_2<com.nortafen.kevo.activities.IntentRouter> routerProvider;

    private javax.a.a_2<com.nortafen.presentation.CompatibilityRouter> compatibilityRouterProvider;

    private javax.a.a_2<com.nortafen.presentation.CompatibilityPresenter> compatibilityPresenterProvider;

    private a.a_2<com.nortafen.kevo.activities.SplashActivity> splashInjector;

    private static final boolean assertionsOff;

    static {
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
        this.localBroadcastProvider = com.nortafen.kevo.rx.LocalBroadcastProviderFactory.create(
                appComponent.resourcesProvider);

        this.deviceStatusServiceProvider = com.nortafen.kevo.activities.PresenterProvider.create(
                localBroadcastProvider,
                appComponent.contextProvider);

        // The advertising-state provider below takes this provider as input, so it must be created
        // first.
        this.availabilityCheckerImplProvider =
                com.nortafen.support.bluetooth.availability.AvailabilityCheckerFactory.create(
                        appComponent.contextProvider);

        this.advertisingStateProvider = com.nortafen.kevo.util.AdvertisingStateProvider_Factory.create(
                appComponent.contextProvider,
                availabilityCheckerImplProvider);

        // The advertising-state provider is reused as the availability checker. The cast is
        // unchecked, so a type mismatch shows up only when the value is used.
        this.availabilityCheckerProvider =
                (javax.a.a_2<com.nortafen.support.bluetooth.availability.AvailabilityChecker>)
                        (javax.a.a_2) advertisingStateProvider;

        // The fragment manager and activity come from the builder, whose build refuses to proceed
        // while either is null.
        this.fragmentManagerProvider = a.a.c_2.a(builder.fragmentManager);

        this.activityProvider = a.a.c_2.a(builder.activity);

        this.routerProvider = a.a.a_2.a(
                com.nortafen.kevo.activities.RouterProvider.create(
                        fragmentManagerProvider,
                        appComponent.resourcesSupplier,
                        activityProvider));

        // One router provider serves both the compatibility presenter and the splash activity.
        // This cast is also unchecked.
        this.compatibilityRouterProvider =
                (javax.a.a_2<com.nortafen.presentation.CompatibilityRouter>)
                (javax.a.a_2) routerProvider;

        // Its three inputs must already exist, so this follows the router and availability
        // providers.
        this.compatibilityPresenterProvider =
                com.nortafen.presentation.CompatibilityPresenterFactory.create(
                        deviceStatusServiceProvider,
                        availabilityCheckerProvider,
                        compatibilityRouterProvider);
        // Takes the presenter provider as input, so it is created last.
        this.splashInjector = com.nortafen.kevo.activities.SplashActivityMembersInjector.create(
                compatibilityPresenterProvider,
                routerProvider);
    }

    @Override
    public void injectSplash(com.nortafen.kevo.activities.SplashActivity activity) {
        splashInjector.a(activity);
    }
}
