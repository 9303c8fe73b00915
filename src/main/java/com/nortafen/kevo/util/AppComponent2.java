package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.ActivityComponent;
import com.nortafen.kevo.activities.SecurityQuestionsComponentBuilder;
import com.nortafen.kevo.activities.SplashComponentBuilder;
import com.nortafen.kevo.activities.WelcomeComponentBuilder;
import com.nortafen.kevo.fragments.lockdetail.injection.LockDetailInjectorProvider;
import com.nortafen.kevo.fragments.welcome.MarketingComponent;
import com.nortafen.kevo.help.compatibility.ChecklistComponentBuilder;
import com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder;
import com.nortafen.kevo.locklist.LockListComponentBuilder;
import com.nortafen.kevo.locksetup.DialogComponentBuilder;
import com.nortafen.kevo.lockupdate.LockUpdateInjectorBuilder;
import com.nortafen.kevo.util.notification.InjectorComponent;

/**
 * Callers should go by each getter's return type rather than its name. For example,
 * getLockListFactory returns an ActivityComponent and getLockListPresenter returns a
 * LockListComponentBuilder.
 */
interface AppComponent2 {
    void inject(KevoApplication context);
    MarketingComponent getFragmentFactory();
    InjectorComponent getUtilityFactory();
    LockDetailInjectorProvider getFragmentDependencies();
    SplashComponentBuilder getActivityFactory();
    WelcomeComponentBuilder getLockActivityFactory();
    SecurityQuestionsComponentBuilder getMainActivityFactory();
    ActivityComponent getLockListFactory();
    LockListComponentBuilder getLockListPresenter();
    LockDashboardComponentBuilder getDashboardPresenter();
    LockUpdateInjectorBuilder getLockUpdatePresenter();
    ChecklistComponentBuilder getCompatibilityPresenter();
    DialogComponentBuilder getLockSetupPresenter();
}
