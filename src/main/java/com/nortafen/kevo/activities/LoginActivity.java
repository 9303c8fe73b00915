package com.nortafen.kevo.activities;

import android.content.Intent;
import android.os.Bundle;

import com.nortafen.kevo.fragments.LoginFragment;
import com.nortafen.presentation.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        // Create an instance of LoginFragment.
        LoginFragment loginFragment = new LoginFragment();

        // If we kicked off the login from a deep link then add the URI to the fragment.
        Intent intent = getIntent();
        // getData() is null unless a URI started this activity, and the fragment receives it as it
        // is.
        if (intent != null) {
            loginFragment.setUri(intent.getData());
        }

        // The fragment fills the window's content view, since no layout is inflated here.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, loginFragment)
                .commit();
    }
}
