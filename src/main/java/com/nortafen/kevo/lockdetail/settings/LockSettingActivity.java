/*
 * Hosts the lock settings screen. The base class first reads the lock and permission ids from the
 * intent. This activity then sets the holder layout, enables up navigation, and adds
 * LockSettingFragment with the same extras as its arguments.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.nortafen.kevo.R;

public class LockSettingActivity extends LockSettingBaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holder);


        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Lock Settings");

        Bundle extras = getIntent().getExtras();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Looking up by tag lets a recreated activity keep the fragment the manager restored,
        // instead of adding a second copy.
        Fragment fragment = fm.findFragmentByTag(LockSettingFragment.TAG);
        if (fragment == null) {
            fragment = LockSettingFragment.newInstance(extras);
            transaction.add(R.id.content_view, fragment, LockSettingFragment.TAG);
        }

        transaction.commit();
    }
}
