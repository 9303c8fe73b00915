/*
 * Builds the MainActivityComponent: a BaseLockListFragment must be given through withFragment() or
 * setFragment() before injector(), which otherwise throws IllegalStateException.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.ActivityComponent;
import com.nortafen.kevo.activities.ActivityInjector;
import com.nortafen.kevo.locklist.BaseLockListFragment;

final class LockListActivityComponentBuilder implements ActivityComponent {

	final AppComponent component;
	BaseLockListFragment fragment;

	LockListActivityComponentBuilder(AppComponent appComponent) {
		component = appComponent;
	}

	@Override
	public ActivityInjector injector() {
		if (fragment == null) {
			throw new IllegalStateException(BaseLockListFragment.class.getCanonicalName() + " must be set");
		}
		// The component copies fragment from this builder while it is constructed, so a later
		// setFragment call does not change an injector already returned.
		return new MainActivityComponent(component, this);
	}

	@Override
	public ActivityComponent withFragment(BaseLockListFragment fragment) {
		return setFragment(fragment);
	}

	public LockListActivityComponentBuilder setFragment(BaseLockListFragment fragment) {
		this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
		return this;
	}
}
