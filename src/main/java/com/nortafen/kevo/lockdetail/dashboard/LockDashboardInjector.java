/*
 * Single-method contract for filling a LockDashboard's injected fields.
 */
package com.nortafen.kevo.lockdetail.dashboard;

public interface LockDashboardInjector {

    void injectMembers(LockDashboard fragment);
}
