/*
 * Supplies the lock detail pager's pages. Positions 0, 1 and 2 become the dashboard, the
 * permission list and the events fragments, and each gets the same lock and permission id
 * arguments. getCount limits how many of those positions the pager asks for, and titles come from
 * LockDetailActivity.TAB_TITLES.
 */
package com.nortafen.kevo.lockdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.nortafen.kevo.events.EventsFragment;
import com.nortafen.kevo.lockdetail.dashboard.LockDashboard;
import com.nortafen.kevo.lockdetail.permissions.PermissionListFragment;

class LockDetailPagerAdapter extends FragmentPagerAdapter {
    String lockId;
    /**
     * Set to 1 or 3 by LockDetailActivity. It must stay between 1 and 3, matching getItem's three
     * cases and the three titles.
     */
    int tabCount;
    String permissionId;

    public LockDetailPagerAdapter(FragmentManager fm, String lockId, String permissionId, int tabCount) {
        super(fm);
        this.lockId = lockId;
        this.tabCount = tabCount;
        this.permissionId = permissionId;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new LockDashboard();
                break;

            case 1: {
                fragment = new PermissionListFragment();
                break;
            }
            case 2: {
                fragment = new EventsFragment();
                break;
            }
        }

        // Every page gets both ids. PermissionListFragment reads the permission id key from these
        // arguments in onCreateView.
        Bundle b = new Bundle();
        b.putString("com.nortafen.kevo.LOCK_PERMISSION_ID_KEY", permissionId);
        b.putString("com.nortafen.kevo.LOCK_ID_KEY", lockId);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes the three-entry title array directly.
        return LockDetailActivity.TAB_TITLES[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
