/*
 * Collects the activity and fragment manager that SplashComponent binds as instances; the
 * interface setters setActivity and setFragmentManager delegate to bindActivity and
 * bindFragmentManager, and build refuses to create the component until both are set.
 */
package com.nortafen.kevo.util;

final class SplashComponentBuilder implements com.nortafen.kevo.activities.SplashComponentBuilder {
    final AppComponent appComponent;

    android.app.Activity activity;

    android.support.v4.app.FragmentManager fragmentManager;

    SplashComponentBuilder(final AppComponent component) {
        this.appComponent = component;
    }

    @Override
    public com.nortafen.kevo.activities.SplashActivityInjector build() {
        // The fragment manager is checked first, so with neither value set the message names
        // FragmentManager.
        if (fragmentManager == null) {
            throw new IllegalStateException(android.support.v4.app.FragmentManager.class.getCanonicalName() + " must be set");
        }
        if (activity == null) {
            throw new IllegalStateException(android.app.Activity.class.getCanonicalName() + " must be set");
        }
        return new SplashComponent(appComponent, this);
    }

    @Override
    public com.nortafen.kevo.activities.SplashComponentBuilder setActivity(android.app.Activity activity) {
        return bindActivity(activity);
    }

    @Override
    public com.nortafen.kevo.activities.SplashComponentBuilder setFragmentManager(android.support.v4.app.FragmentManager fragmentManager) {
        return bindFragmentManager(fragmentManager);
    }

    public SplashComponentBuilder bindActivity(android.app.Activity activity) {
        // checkNotNull throws NullPointerException right away, so a null never reaches the fields
        // and build only has to catch unset ones.
        this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        return this;
    }

    public SplashComponentBuilder bindFragmentManager(android.support.v4.app.FragmentManager fragmentManager) {
        this.fragmentManager = dagger.internal.Preconditions.checkNotNull(fragmentManager);
        return this;
    }
}
