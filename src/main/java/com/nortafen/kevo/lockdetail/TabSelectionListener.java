package com.nortafen.kevo.lockdetail;

import android.support.design.widget.cd;
import android.support.design.widget.ci;

import com.nortafen.analytics.Logger;

/**
 * Handle item selection events for tabs
 */
class TabSelectionListener implements cd {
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
    public void a(ci item) {
        int position = item.c();
        // adapter.b() returns the tab count. An out-of-range position is logged and then wrapped:
        // position 3 with 3 tabs goes to page 0.
        if (position >= adapter.b()) {
            Logger.logError("Tried to select a tab that doesn't exist!");
        }

        position = position % adapter.b();
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void b(ci item) {

    }

    @Override
    public void c(ci item) {

    }
}
