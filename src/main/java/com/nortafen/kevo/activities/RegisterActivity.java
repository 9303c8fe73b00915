package com.nortafen.kevo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.RegisterFragment;
import com.nortafen.presentation.BaseActivity;

public class RegisterActivity extends BaseActivity {

    RegisterFragment registerFragment = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Create Account");
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Create an instance of RegisterFragment.
        RegisterFragment registFragment = new RegisterFragment();

        // If we kicked off the register from a deep link then add the URI to the fragment.
        Intent intent = getIntent();
        if (intent != null) {
            registFragment.setUri(intent.getData());
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // When restored from a previous state, reuse the saved fragment instead of adding another.
        if (savedInstanceState != null) {
            // Returns null if no fragment was attached under this tag before recreation.
            registerFragment = (RegisterFragment) fragmentManager.findFragmentByTag("REGISTER_FRAGMENT");
        } else {
            // Create a new Fragment to be placed in the activity layout
            registerFragment = registFragment;

            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();

            // The tag must match the lookup above, or restoring finds nothing.
            fragmentTransaction.replace(android.R.id.content, registerFragment, "REGISTER_FRAGMENT");

            // Commit the transaction
            fragmentTransaction.commit();
        }
    }
}
