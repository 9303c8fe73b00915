/*
 * Moves one shared RateKevoFragment along with the activity in the foreground. Each eligible
 * activity adds the fragment when it resumes and removes it when it pauses. Both steps go through
 * the same eligibility check, so any activity that adds the fragment also removes it. The other
 * lifecycle callbacks are left empty.
 */
package com.nortafen.kevo.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nortafen.kevo.activities.NotificationsActivity;
import com.nortafen.kevo.activities.SplashActivity;

/**
 * ActivityFragmentCallbacks contains the callbacks that add a Fragment to an Activity.
 */
class ActivityFragmentCallbacks implements Application.ActivityLifecycleCallbacks {

    private final RateKevoFragment fragment;

    ActivityFragmentCallbacks(RateKevoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Excludes four activity kinds: SplashActivity and NotificationsActivity by type, and two more
     * by simple class name. Every other activity must be a FragmentActivity, or the casts below
     * throw ClassCastException.
     */
    private boolean shouldShowFragment(Activity activity) {

        // The Fragment is not added to SplashActivity, RequestStoragePermissionActivity or DisplayLeakActivity.
        return !(activity instanceof SplashActivity || activity instanceof NotificationsActivity || activity.getClass().getSimpleName().equals("RequestStoragePermissionActivity") ||
                activity.getClass().getSimpleName().equals("DisplayLeakActivity"));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Removing the fragment on pause frees the single instance so the next resumed activity
        // can add it again. commitAllowingStateLoss keeps the commit from throwing if the
        // activity's state has already been saved.
        if (shouldShowFragment(activity)) {
            ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The fragment is added with no container and no tag, so it has no view slot in the
        // layout.
        if (shouldShowFragment(activity)) {
            ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
