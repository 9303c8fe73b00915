package com.nortafen.kevo.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.as;
import android.support.v4.app.bg;

import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.fragments.welcome.WelcomeFragmentFactory;

/**
 * One page per entry in layoutIds, and each request builds a new fragment from the factory.
 */
class WelcomePagerAdapter extends bg
{

    private final int[] layoutIds;
    private final WelcomePageNavigator navigator;
    private final WelcomeFragmentFactory fragmentProvider;

    WelcomePagerAdapter(as fm, int[] ids, WelcomePageNavigator listener, WelcomeFragmentFactory provider)
    {
        super(fm);
        layoutIds = ids;
        navigator = listener;
        fragmentProvider = provider;
    }

    @Override
    public Fragment a(int position)
    {
        ActionFragment f = fragmentProvider.create();

        // position must lie between 0 and layoutIds.length - 1, the range implied by the count
        // from b().
        int id = layoutIds[position];
        Bundle data = new Bundle();
        // The page's layout id goes to the fragment in its argument bundle under this key.
        data.putInt("com.nortafen.kevo.WelcomeSplashFragment.LAYOUT_ID", id);

        f.setListener(navigator);
        f.g(data);

        return f;
    }

    @Override
    public int b()
    {
        return layoutIds.length;
    }
}
