/*
 * Application subclass that takes each builder or component from KevoApplication and attaches
 * concrete pieces to it before returning. Each override creates new instances on every call.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.ActivityComponent;
import com.nortafen.kevo.fragments.welcome.MarketingComponent;
import com.nortafen.kevo.help.compatibility.ChecklistComponentBuilder;
import com.nortafen.kevo.help.compatibility.ChecklistFragment;
import com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder;
import com.nortafen.kevo.lockdetail.doorhanding.DoorHandingDialogProvider;
import com.nortafen.kevo.locklist.LockListFragment;
import com.nortafen.kevo.locksetup.DialogComponentBuilder;
import com.nortafen.kevo.locksetup.SystemResetDialogFactory;
import com.nortafen.kevo.util.icon.MainFragmentFactory;
import com.nortafen.kevo.util.icon.StatusIconMapper;

public final class KwiksetApplication extends KevoApplication {

    @Override
    public ActivityComponent getMainActivitySubcomponent() {
        // The result of withFragment is returned instead of the original component, because the
        // attached LockListFragment is carried by that returned object.
        ActivityComponent component = super.getMainActivitySubcomponent();
        return component.withFragment(new LockListFragment());
    }

    @Override
    public LockDashboardComponentBuilder getLockDashboardComponentBuilder() {
        LockDashboardComponentBuilder builder = super.getLockDashboardComponentBuilder();
        // The event source is a new StatusIconMapper and the logger is a new
        // DoorHandingDialogProvider, set through chained calls on the parent's builder.
        return builder.setEventSource(new StatusIconMapper())
                .setLogger(new DoorHandingDialogProvider());
    }

    @Override
    public ChecklistComponentBuilder getChecklistComponentBuilder() {
        // Attaches a new ChecklistFragment to the checklist builder.
        return super.getChecklistComponentBuilder().fragment(new ChecklistFragment());
    }

    @Override
    public MarketingComponent getMarketingActivityComponent() {
        MarketingComponent builder = super.getMarketingActivityComponent();
        // Gives the marketing component a MainFragmentFactory and returns what setFragmentFactory
        // returns.
        return builder.setFragmentFactory(new MainFragmentFactory());
    }

    @Override
    public DialogComponentBuilder getLockSetupComponentBuilder() {
        // Lock setup dialogs come from a new SystemResetDialogFactory.
        return super.getLockSetupComponentBuilder().setDialogFactory(new SystemResetDialogFactory());
    }
}
