package com.nortafen.kevo.lockdetail;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;

import com.nortafen.analytics.Logger;

/**
 * Handle item selection events for tabs
 */
class TabSelectionListener implements OnTabSelectedListener {
    /**
     * Forwards a selected tab to the activity's pager.
     */
    final LockDetailActivity activity;
    final LockDetailPagerAdapter adapter;

    TabSelectionListener(LockDetailActivity activity,
                         LockDetailPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onTabSelected(Tab item) {
        int position = item.getPosition();
        // adapter.getCount() returns the tab count. An out-of-range position is logged and then wrapped:
        // position 3 with 3 tabs goes to page 0.
        if (position >= adapter.getCount()) {
            Logger.logError("Tried to select a tab that doesn't exist!");
        }

        position = position % adapter.getCount();
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(Tab item) {

    }

    @Override
    public void onTabReselected(Tab item) {

    }
}
