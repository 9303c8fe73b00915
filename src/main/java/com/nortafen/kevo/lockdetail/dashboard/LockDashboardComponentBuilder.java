/*
 * Chained builder for the dashboard's injector: each setter stores one input and returns the
 * builder, and build() then returns the LockDashboardInjector that fills a LockDashboard.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import com.nortafen.kevo.util.LockStateListener;
import com.nortafen.kevo.util.icon.IconMapper;

public interface LockDashboardComponentBuilder {

    LockDashboardInjector build();

    LockDashboardComponentBuilder setListener(LockStateListener listener);

    LockDashboardComponentBuilder setLockId(String lockId);

    LockDashboardComponentBuilder setLockNameSink(LockNameSink sink);

    LockDashboardComponentBuilder setEventSource(IconMapper mapper);

    LockDashboardComponentBuilder setLogger(DialogProvider dialogProvider);
}
