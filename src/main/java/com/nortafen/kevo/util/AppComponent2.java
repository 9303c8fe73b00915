/*
 * Declares the top-level injection graph: inject fills the injectable fields of a KevoApplication,
 * and each getter hands out a subcomponent or builder for one screen or feature, such as splash,
 * welcome, security questions, lock list, lock dashboard, lock update, checklist and dialogs. The
 * interface is package-private, so only code in this package can call it;
 * AppComponentBuilder2.build returns it.
 */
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

interface AppComponent2 {
    /**
     * Sets the application's injectable members; AppMembersInjector, for one, assigns
     * accountManager from a ConnectionManager provider.
     */
    void inject(KevoApplication context);
    MarketingComponent getMarketingComponent();
    InjectorComponent getInjectorComponent();
    LockDetailInjectorProvider getLockDetailInjectorProvider();
    SplashComponentBuilder getSplashComponentBuilder();
    WelcomeComponentBuilder getWelcomeComponentBuilder();
    SecurityQuestionsComponentBuilder getSecurityQuestionsComponentBuilder();
    ActivityComponent getActivityComponent();
    LockListComponentBuilder getLockListComponentBuilder();
    LockDashboardComponentBuilder getLockDashboardComponentBuilder();
    LockUpdateInjectorBuilder getLockUpdateInjectorBuilder();
    ChecklistComponentBuilder getChecklistComponentBuilder();
    DialogComponentBuilder getDialogComponentBuilder();
}
