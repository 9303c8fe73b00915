/*
 * Pager adapter for the edit-details screen with two kinds of page: index 0 is the profile editor
 * and index 1 is the password change form. The page count comes from the caller, and titles come
 * from the activity's shared tabTitles array.
 */
package com.nortafen.kevo.activities;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.nortafen.kevo.fragments.ChangePasswordFragment;
import com.nortafen.kevo.fragments.profile.EditProfileFragment;

class EditDetailPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    int pageCount;

    public EditDetailPagerAdapter(android.support.v4.app.FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is created on each call; the pager base class decides when getItem is
        // called.
        Fragment fragment;
        switch (i) {
            case 0:
                fragment = new EditProfileFragment();
                break;
            case 1:
                fragment = new ChangePasswordFragment();
                break;
            // Any index other than 0 or 1 falls back to the profile editor, so a count above 2
            // repeats that page instead of failing here.
            default:
                fragment = new EditProfileFragment();
                break;
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be within tabTitles, or this throws ArrayIndexOutOfBoundsException, so
        // pageCount must not exceed its length.
        return EditMyDetailActivity.tabTitles[position];
    }
}
