/*
 * Sets up an activity with an up-enabled action bar titled from a string resource and places the
 * help preference fragment over the whole content area.
 */
package com.nortafen.kevo.help;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.nortafen.kevo.R;
import com.nortafen.presentation.BaseActivity;

import java.util.Objects;

/**
 * Hosts the help preference screen.
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // requireNonNull makes a theme without a support action bar fail here with a
        // NullPointerException instead of at the calls below.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.menu_item_help));

        getFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, new HelpPreferenceFragment())
                .commit();
    }
}
