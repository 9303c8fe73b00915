/*
 * Shows a two-page swipeable screen with a tab row bound to the pager. onCreate inflates the
 * layout and adjusts the action bar, then calls setupTabs, which needs the layout's views to exist
 * already.
 */
package com.nortafen.kevo.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.nortafen.kevo.R;
import com.nortafen.presentation.BaseActivity;

public class EditMyDetailActivity extends BaseActivity {

    EditDetailPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Only the array length is passed on, so the adapter is built for two pages.
     */
    final static String[] tabTitles = { "DETAILS", "CHANGE PASSWORD" };

    void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        pagerAdapter = new EditDetailPagerAdapter(getSupportFragmentManager(), tabTitles.length);

        viewPager.setAdapter(pagerAdapter);

        // Linked after setAdapter, so the tab row is built from pages that already exist.
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_detail);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Zero elevation removes the action bar shadow above the tab row.
        actionBar.setElevation(0f);

        setupTabs();
    }

}
