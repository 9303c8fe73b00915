/*
 * Adapts an EkeyPageSource to a ViewPager. The count and fragments come straight from the source,
 * so the pager always shows the source's current list, and every item is rebuilt after
 * notifyDataSetChanged.
 */
package com.nortafen.kevo.sendekey;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class EkeyPagerAdapter extends FragmentStatePagerAdapter
{
    private EkeyPageSource pageSource;

    public EkeyPagerAdapter(FragmentManager fm, EkeyPageSource pageSource)
    {
        super(fm);
        this.pageSource = pageSource;
    }

    // Returning POSITION_NONE forces item recreation on notifyDataSetChanged(), thus triggering data refresh.
    @Override
    public int getItemPosition(Object object)
    {
        return -2;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Each call asks the source again; SendEkeyActivity answers with the fragment instance it
        // stored in its pages list.
        return pageSource.getPage(position);
    }

    @Override
    public int getCount()
    {
        return pageSource.getPageCount();
    }
}
