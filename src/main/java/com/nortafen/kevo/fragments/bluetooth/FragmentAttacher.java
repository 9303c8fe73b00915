/*
 * Moves one shared EnableFragment between activities as an application-wide lifecycle callback. It
 * adds the fragment to a qualifying activity's support fragment manager when that activity resumes
 * and removes it when the activity pauses. Exclusions are decided by activity type, and for two of
 * them by simple class name. Every activity that is not excluded must extend FragmentActivity,
 * because both handlers cast to it. Commits allow state loss, so they still run after the activity
 * has saved its state.
 */
package com.nortafen.kevo.fragments.bluetooth;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.nortafen.kevo.activities.NotificationsActivity;
import com.nortafen.kevo.activities.SplashActivity;
import com.nortafen.kevo.locksetup.LockSetupActivity;
import com.nortafen.kevo.lockupdate.LockUpdateActivity;

/**
 * FragmentAttacher ensures that created Fragment attaches to every relevant Activity in the app.
 */
public class FragmentAttacher implements Application.ActivityLifecycleCallbacks
{
	/**
	 * The tag reuses EnableFragment's simple name, giving the fragment one fixed tag in every
	 * activity it is added to.
	 */
	private static final String TAG = EnableFragment.class.getSimpleName();

	private final EnableFragment fragment;

	public FragmentAttacher(final EnableFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Returns true unless the activity matches one of the six exclusions. Two of them are compared
	 * by simple class name only, so any class with that name is excluded whatever its package.
	 */
	private boolean shouldAttach(final Activity activity)
	{
		return !(activity instanceof LockUpdateActivity)
			&& !(activity instanceof LockSetupActivity)
			&& !(activity instanceof SplashActivity)
			&& !(activity instanceof NotificationsActivity)
			&& !activity.getClass().getSimpleName().equals("RequestStoragePermissionActivity")
			&& !activity.getClass().getSimpleName().equals("DisplayLeakActivity");
	}

	@Override
	public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {}

	@Override
	public void onActivityDestroyed(final Activity activity) {}

	@Override
	public void onActivityPaused(final Activity activity)
	{
		if (shouldAttach(activity)) {
			// Throws ClassCastException for a qualifying activity that is not a FragmentActivity.
			FragmentActivity supported = (FragmentActivity) activity;
			FragmentManager fragmentManager = supported.getSupportFragmentManager();
			// The fragment is only removed on pause when isAdded() holds.
			if (fragment.isAdded()) {
				fragmentManager.beginTransaction()
					.remove(fragment)
					.commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void onActivityResumed(final Activity activity)
	{
		if (shouldAttach(activity)) {
			FragmentActivity supported = (FragmentActivity) activity;
			FragmentManager fragmentManager = supported.getSupportFragmentManager();
			// Pairs with the removal on pause, so the single fragment instance follows whichever
			// qualifying activity has come to the front.
			fragmentManager.beginTransaction()
				.add(fragment, TAG)
				.commitAllowingStateLoss();
		}
	}

	@Override
	public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {}

	@Override
	public void onActivityStarted(final Activity activity) {}

	@Override
	public void onActivityStopped(final Activity activity) {}
}
