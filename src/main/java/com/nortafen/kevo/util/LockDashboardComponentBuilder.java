/*
 * Gathers the five values a LockDashboardComponent needs and builds it. Each value arrives through
 * an interface setter that forwards to a same-class setter rejecting null, so a field stays null
 * only if never set; build() then checks all five and defaults the LockDashboardModule if absent.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.lockdetail.dashboard.DialogProvider;
import com.nortafen.kevo.lockdetail.dashboard.LockDashboardInjector;
import com.nortafen.kevo.lockdetail.dashboard.LockDashboardModule;
import com.nortafen.kevo.lockdetail.dashboard.LockNameSink;
import com.nortafen.kevo.util.icon.IconMapper;

final class LockDashboardComponentBuilder implements com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder {

	final AppComponent component;
	LockDashboardModule dashboardModule;

	/**
	 * Interface setter names differ from the fields they fill: setListener fills lockInfo,
	 * setLockNameSink fills lockStatus, setEventSource fills lockState and setLogger fills
	 * lockCallback.
	 */
	LockStateListener lockInfo;
	String lockId;
	LockNameSink lockStatus;
	IconMapper lockState;
	DialogProvider lockCallback;

	LockDashboardComponentBuilder(AppComponent appComponent) {
		component = appComponent;
	}

	@Override
	public LockDashboardInjector build() {
		if (dashboardModule == null) {
			dashboardModule = new LockDashboardModule();
		}

		// Checks run in field order, so the first missing value is the one reported; the lock id
		// is reported by its type name, java.lang.String.
		if (lockInfo == null) {
			throw new IllegalStateException(LockStateListener.class.getCanonicalName() + " must be set");
		}
		if (lockId == null) {
			throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
		}
		if (lockStatus == null) {
			throw new IllegalStateException(LockNameSink.class.getCanonicalName() + " must be set");
		}
		if (lockState == null) {
			throw new IllegalStateException(IconMapper.class.getCanonicalName() + " must be set");
		}
		if (lockCallback == null) {
			throw new IllegalStateException(DialogProvider.class.getCanonicalName() + " must be set");
		}
		return new LockDashboardComponent(component, this);
	}

	@Override
	public com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder setLogger(DialogProvider callback) {
		return setLockCallback(callback);
	}

	@Override
	public com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder setLockNameSink(LockNameSink status) {
		return setLockStatus(status);
	}

	@Override
	public com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder setListener(LockStateListener info) {
		return setLockInfo(info);
	}

	@Override
	public com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder setEventSource(IconMapper state) {
		return setLockState(state);
	}

	@Override
	public com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder setLockId(String id) {
		// A separate name is needed because Java allows only one setLockId(String) in this class,
		// and that one must return the interface type to override.
		return setLockId2(id);
	}

	public LockDashboardComponentBuilder setLockCallback(DialogProvider lockCallback) {
		this.lockCallback = dagger.internal.Preconditions.checkNotNull(lockCallback);
		return this;
	}

	public LockDashboardComponentBuilder setLockStatus(LockNameSink lockStatus) {
		this.lockStatus = dagger.internal.Preconditions.checkNotNull(lockStatus);
		return this;
	}

	public LockDashboardComponentBuilder setLockInfo(LockStateListener lockInfo) {
		this.lockInfo = dagger.internal.Preconditions.checkNotNull(lockInfo);
		return this;
	}

	public LockDashboardComponentBuilder setLockState(IconMapper lockState) {
		this.lockState = dagger.internal.Preconditions.checkNotNull(lockState);
		return this;
	}

	public LockDashboardComponentBuilder setLockId2(String lockId) {
		this.lockId = dagger.internal.Preconditions.checkNotNull(lockId);
		return this;
	}
}
