/*
 * Hand-wired dependency graph for the app. The constructor runs wireDependencies once, which turns
 * the builder's context and appModule into Provider fields. Each public getter returns its
 * provider's get(). The Factory classes shown here build a new subcomponent builder, holding this
 * component, on every call. inject() fills the application through a members injector built from
 * the ConnectionManager provider.
 */
package com.nortafen.kevo.util;

import android.content.Context;
import android.content.res.Resources;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.apiandroidclient.ConnectionManager;
import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.kevo.activities.ActivityComponent;
import com.nortafen.kevo.activities.SecurityQuestionsComponentBuilder;
import com.nortafen.kevo.activities.SplashComponentBuilder;
import com.nortafen.kevo.activities.WelcomeComponentBuilder;
import com.nortafen.kevo.fragments.lockdetail.injection.LockDetailInjectorProvider;
import com.nortafen.kevo.fragments.welcome.MarketingComponent;
import com.nortafen.kevo.help.compatibility.ChecklistComponentBuilder;
import com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder;
import com.nortafen.kevo.lockupdate.LockUpdateInjectorBuilder;
import com.nortafen.kevo.locklist.LockListComponentBuilder;
import com.nortafen.kevo.locksetup.DialogComponentBuilder;
import com.nortafen.kevo.util.notification.InjectorComponent;
import com.nortafen.lockstore.DeviceInfoStore;
import com.nortafen.lockstore.DeviceInfoStoreProvider;
import com.nortafen.lockstore.KeyValueStore;
import com.nortafen.lockstore.LockManager;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppComponent implements AppComponent2 {

    private MembersInjector<KevoApplication> applicationInjector;
    /**
     * Several field names do not match the types they provide: deviceInfoProvider supplies
     * ConnectionManager, networkProvider supplies LockManager and resourcesProvider supplies
     * LocalBroadcastManager. Go by the type parameter when wiring.
     */
    Provider<Context> contextProvider;
    Provider<ConnectionManager> deviceInfoProvider;
    private Provider<MarketingComponent> welcomeFragmentProvider;
    private Provider<InjectorComponent> settingsProvider;
    private Provider<LockDetailInjectorProvider> detailFragmentProvider;
    private Provider<SplashComponentBuilder> activityProvider;
    private Provider<WelcomeComponentBuilder> secondaryActivityProvider;
    private Provider<SecurityQuestionsComponentBuilder> mainActivityProvider;
    private Provider<ActivityComponent> mainActivitySubProvider;
    private Provider<LockListComponentBuilder> lockListProvider;
    private Provider<LockDashboardComponentBuilder> dashboardProvider;
    private Provider<LockUpdateInjectorBuilder> lockUpdateProvider;
    private Provider<ChecklistComponentBuilder> checklistProvider;
    private Provider<DialogComponentBuilder> lockSetupProvider;
    Provider<Resources> resourcesSupplier;

    Provider<LockManager> networkProvider;
    private Provider<AccountSource> apiClientProvider;
    Provider<android.support.v4.content.LocalBroadcastManager> resourcesProvider;
    Provider<DeviceInfo> deviceInfoSupplier;
    private Provider<DeviceInfoStore> busProvider;
    private Provider<KeyValueStore> preferencesProvider;

    AppComponent(AppComponentBuilder builder) {
        // This assert runs only when assertions are enabled. Otherwise a null builder fails with a
        // NullPointerException on builder.context in wireDependencies.
        assert builder != null;
        this.wireDependencies(builder);
    }

    public static AppComponentBuilder2 builder() {
        return new AppComponentBuilder();
    }

    /**
     * Order matters here. contextProvider comes first because most factories take it.
     * apiClientProvider must precede networkProvider. preferencesProvider, busProvider and
     * deviceInfoSupplier must stay in that order, since each is passed to the next.
     */
    private void wireDependencies(AppComponentBuilder builder) {
        this.contextProvider = InstanceFactory.create(builder.context);
        this.deviceInfoProvider = ClientManagerFactory.create(builder.appModule, this.contextProvider);
        // inject(KevoApplication) relies on this injector, which is built from the
        // ConnectionManager provider assigned on the line above.
        this.applicationInjector = AppMembersInjector.addHandler(this.deviceInfoProvider);
        // These factories receive this while the constructor is still running. The ones shown only
        // store the reference and use it inside get(), so the partly wired component is never
        // read.
        this.welcomeFragmentProvider = new WelcomeFragmentProvider(this);
        this.settingsProvider = new SettingsProvider(this);
        this.detailFragmentProvider = new DetailFragmentProvider(this);
        this.activityProvider = new ActivityProvider(this);
        this.secondaryActivityProvider = new SecondaryActivityProvider(this);
        this.mainActivityProvider = new MainActivityProvider(this);
        this.mainActivitySubProvider = new FragmentComponentProvider(this);
        this.lockListProvider = new LockListComponentProvider(this);
        this.dashboardProvider = new LockDashboardComponentProvider(this);
        this.lockUpdateProvider = new LockUpdateProvider(this);
        this.checklistProvider = new ChecklistProvider(this);
        this.lockSetupProvider = new LockSetupProvider(this);
        this.resourcesProvider = LocalBroadcastManagerFactory.create(builder.appModule, this.contextProvider);
        this.resourcesSupplier = ResourcesFactory.create(builder.appModule, this.contextProvider);
        this.apiClientProvider = ApiClientFactory.create(builder.appModule);
        // The LockManager factory takes both the context provider and the API client provider.
        this.networkProvider = LockManagerFactory.create(builder.appModule, contextProvider, apiClientProvider);
        this.preferencesProvider = StorageFactory.create(builder.appModule, this.contextProvider);
        // The DeviceInfoStore gets a no-op members injector and the key-value store provider.
        // deviceInfoSupplier then draws DeviceInfo from that store.
        this.busProvider = DeviceInfoStoreProvider.create(MembersInjectors.noOp(), this.preferencesProvider);
        this.deviceInfoSupplier = DeviceInfoFactory.create(builder.appModule, this.busProvider);
    }

    @Override
    public void inject(KevoApplication injectable) {
        // Calls are passed straight to the injector built in wireDependencies, so inject only
        // works after construction.
        this.applicationInjector.injectMembers(injectable);
    }

    @Override
    public MarketingComponent getMarketingComponent() {
        // The getters call get() on every invocation. For the factories shown, each call returns a
        // new builder, so callers cannot rely on getting the same instance twice.
        return this.welcomeFragmentProvider
                .get();
    }

    @Override
    public InjectorComponent getInjectorComponent() {
        return this.settingsProvider
                .get();
    }

    @Override
    public LockDetailInjectorProvider getLockDetailInjectorProvider() {
        return this.detailFragmentProvider
                .get();
    }

    @Override
    public SplashComponentBuilder getSplashComponentBuilder() {
        return this.activityProvider
                .get();
    }

    @Override
    public WelcomeComponentBuilder getWelcomeComponentBuilder() {
        return this.secondaryActivityProvider
                .get();
    }

    @Override
    public SecurityQuestionsComponentBuilder getSecurityQuestionsComponentBuilder() {
        return this.mainActivityProvider
                .get();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        return this.mainActivitySubProvider
                .get();
    }

    @Override
    public LockListComponentBuilder getLockListComponentBuilder() {
        return this.lockListProvider
                .get();
    }

    @Override
    public LockDashboardComponentBuilder getLockDashboardComponentBuilder() {
        return this.dashboardProvider
                .get();
    }

    @Override
    public LockUpdateInjectorBuilder getLockUpdateInjectorBuilder() {
        return this.lockUpdateProvider
                .get();
    }

    @Override
    public ChecklistComponentBuilder getChecklistComponentBuilder() {
        return this.checklistProvider
                .get();
    }

    @Override
    public DialogComponentBuilder getDialogComponentBuilder() {
        return this.lockSetupProvider
                .get();
    }
}
