/*
 * Fragment pager adapter with one page per layout id: each page is a fresh ActionFragment from the
 * factory, given its layout id in its arguments and the shared navigator as its listener.
 */
package com.nortafen.kevo.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.fragments.welcome.WelcomeFragmentFactory;

class WelcomePagerAdapter extends FragmentPagerAdapter
{

    private final int[] layoutIds;
    private final WelcomePageNavigator navigator;
    private final WelcomeFragmentFactory fragmentProvider;

    WelcomePagerAdapter(FragmentManager fm, int[] ids, WelcomePageNavigator listener, WelcomeFragmentFactory provider)
    {
        super(fm);
        layoutIds = ids;
        navigator = listener;
        fragmentProvider = provider;
    }

    @Override
    public Fragment getItem(int position)
    {
        ActionFragment f = fragmentProvider.create();

        // position must lie between 0 and layoutIds.length - 1, the range implied by the count
        // from getCount().
        int id = layoutIds[position];
        // Each fragment gets its own bundle holding only the layout id; with ids {a, b, c},
        // position 2 gets c.
        Bundle data = new Bundle();
        data.putInt("com.nortafen.kevo.WelcomeSplashFragment.LAYOUT_ID", id);

        // Every page reports to the same navigator, which moves the pager no matter which page
        // called it.
        f.setListener(navigator);
        f.setArguments(data);

        return f;
    }

    @Override
    public int getCount()
    {
        return layoutIds.length;
    }
}
