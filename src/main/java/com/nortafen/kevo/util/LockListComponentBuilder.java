/*
 * Collects a LoaderManager and a Refreshable for a LockListComponent, defaulting LockListModule
 * when absent; build() throws IllegalStateException for either missing value, checking the
 * LoaderManager first.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.rx.Refreshable;
import com.nortafen.kevo.locklist.LockListFragmentInjector;
import com.nortafen.kevo.locklist.LockListModule;

final class LockListComponentBuilder implements com.nortafen.kevo.locklist.LockListComponentBuilder {

	final AppComponent component;
	LockListModule module;
	android.support.v4.app.LoaderManager fragmentManager;
	Refreshable jobState;

	LockListComponentBuilder(AppComponent appComponent) {
		component = appComponent;
	}

	@Override
	public LockListFragmentInjector build() {
		if (module == null) {
			module = new LockListModule();
		}
		if (fragmentManager == null) {
			throw new IllegalStateException(android.support.v4.app.LoaderManager.class.getCanonicalName() + " must be set");
		}
		if (jobState == null) {
			throw new IllegalStateException(Refreshable.class.getCanonicalName() + " must be set");
		}
		return new LockListComponent(component, this);
	}

	@Override
	public com.nortafen.kevo.locklist.LockListComponentBuilder withFragmentManager(android.support.v4.app.LoaderManager fragmentManager) {
		return setFragmentManager(fragmentManager);
	}

	/**
	 * withUserRepository stores its Refreshable in jobState, which the component later passes to
	 * the lock list gateway.
	 */
	@Override
	public com.nortafen.kevo.locklist.LockListComponentBuilder withUserRepository(Refreshable jobState) {
		return setJobState(jobState);
	}

	/**
	 * Both setters reject null immediately through checkNotNull, so build() only ever sees values
	 * that were never set.
	 */
	public LockListComponentBuilder setFragmentManager(android.support.v4.app.LoaderManager fragmentManager) {
		this.fragmentManager = dagger.internal.Preconditions.checkNotNull(fragmentManager);
		return this;
	}

	public LockListComponentBuilder setJobState(Refreshable jobState) {
		this.jobState = dagger.internal.Preconditions.checkNotNull(jobState);
		return this;
	}
}
