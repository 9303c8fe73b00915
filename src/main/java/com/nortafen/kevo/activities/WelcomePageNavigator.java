/*
 * Navigation callbacks for the welcome pager: a finished page moves back one page or, from the
 * first page, finishes the activity, and ready data moves forward or launches the next intent with
 * a dark transition. The activity is held weakly, so once it is collected, both activity actions
 * are skipped.
 */
package com.nortafen.kevo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.nortafen.kevo.fragments.ActionListener;
import com.nortafen.kevo.views.PageNavigator;

import java.lang.ref.WeakReference;

class WelcomePageNavigator implements ActionListener
{

    private final WeakReference<MarketingActivity> activityRef;
    private final ViewPager viewPager;
    private final Intent intent;

    WelcomePageNavigator(MarketingActivity activity, ViewPager viewPager, Intent nextIntent)
    {
        activityRef = new WeakReference<>(activity);
        intent = nextIntent;
        this.viewPager = viewPager;
    }

    @Override
    public void onFinished()
    {
        // From page 0, prev is -1, so the activity finishes instead of paging.
        int prev = viewPager.getCurrentItem() - 1;
        if(prev < 0)
        {
            MarketingActivity activity = activityRef.get();
            if(activity != null)
                activity.finish();
        }
        else
            viewPager.setCurrentItem(prev, true);
    }

    @Override
    public void onDataReady(Bundle result, PageNavigator navigator)
    {
        int count = viewPager.getAdapter().getCount();
        int next = viewPager.getCurrentItem() + 1;
        // The next != 1 test stops page 0 from advancing: with 4 pages at page 0, next is 1 and
        // the intent launches; from page 1, next is 2 and the pager advances.
        if(next < count && next != 1)
            viewPager.setCurrentItem(next, true);
        else
        {
            MarketingActivity activity = activityRef.get();
            if(activity != null)
                activity.startActivityWithTransition(intent, new DarkThemeComponentFactory());
        }
    }
}
