/*
 * Hosts a small wizard for picking an installation guide. It starts with a brand selection step in
 * a container view, and InstallationGuideCallback drives every later step. The callback either
 * replaces the fragment or opens the support page and closes this activity.
 */
package com.nortafen.kevo.help;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.fragments.ActionListener;
import com.nortafen.kevo.locksetup.BrandSelectionFragment;
import com.nortafen.presentation.BaseActivity;

public class SelectInstallationGuideActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing explicitly after the default handling makes back always end the activity,
        // whatever that handling did.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_installation_guide);

        ActionBar supportActionBar = this.getSupportActionBar();
        // The action bar can be absent under some themes, so title and up navigation are set only
        // when it exists.
        if ( supportActionBar != null ) {
            supportActionBar.setTitle(this.getString(R.string.how_to_guides));
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionListener listener = new InstallationGuideCallback(this);
        ActionFragment f = new BrandSelectionFragment();

        // Setting the listener before the commit wires the brand step's result to the callback.
        f.setListener( listener );

        final int containerId = R.id.wizard_container;
        FragmentManager manager = this.getSupportFragmentManager();
        // replace is used without a back stack entry, so each later step swaps out the one before
        // it.
        manager.beginTransaction().replace(containerId, f).commit();
    }
}
