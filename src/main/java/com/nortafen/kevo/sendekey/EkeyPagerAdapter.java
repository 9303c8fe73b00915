package com.nortafen.kevo.sendekey;

import android.support.v4.app.Fragment;
import android.support.v4.app.as;
import android.support.v4.app.bi;

/**
 * Each call asks EkeyPageSource, so insertions into the activity's list show up once the adapter
 * is refreshed.
 */
public class EkeyPagerAdapter extends bi
{
    private EkeyPageSource pageSource;

    public EkeyPagerAdapter(as fm, EkeyPageSource pageSource)
    {
        super(fm);
        this.pageSource = pageSource;
    }

    // Returning POSITION_NONE forces item recreation on c(), thus triggering data refresh.
    @Override
    public int a(Object object)
    {
        return -2;
    }

    @Override
    public Fragment a(int position)
    {
        return pageSource.getPage(position);
    }

    @Override
    public int b()
    {
        return pageSource.getPageCount();
    }
}
