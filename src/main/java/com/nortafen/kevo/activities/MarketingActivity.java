/*
 * Shows the welcome pages in a pager with a step indicator, plus a signed-out dialog when launched
 * after a logout. onCreate builds an Intent for LoginActivity that carries any deep-link URI from
 * the launch intent. It hands that Intent and the pager to a WelcomePageNavigator, which the pager
 * adapter also receives. The indicator's step count is taken from the adapter, and back presses go
 * to the navigator.
 */
package com.nortafen.kevo.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.badoualy.stepperindicator.StepperIndicator;
import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.welcome.WelcomeFragmentFactory;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.presentation.dialog2.OptionDialogBuilder;

import javax.inject.Inject;

/**
 * Activity for displaying the welcome screens.
 */
public class MarketingActivity extends TransitionActivity {
    /**
     * Created in onCreate; onBackPressed checks it for null because it is only set there.
     */
    private WelcomePageNavigator navigationHelper;

    @Inject
    WelcomeFragmentFactory fragmentFactory;

    /**
     * Only runs when the bundle holds LOGOUT_STIMULUS_KEY equal to 1. getInt returns 0 for a
     * missing key, so other launches show nothing.
     */
    private void showLoggedOutDialog(Bundle extras) {
        if (extras != null && extras.getInt("com.nortafen.kevo.LOGOUT_STIMULUS_KEY") == 1) {
            FragmentManager fm = getSupportFragmentManager();
            DialogFragment loggedOutDialog = (DialogFragment)
                    fm.findFragmentByTag("com.kevo.unikey.LOGGED_OUT_DIALOG_TAG");

            if (loggedOutDialog == null) {
                // If the alert dialog wasn't saved and restored, just create a new instance to show
                loggedOutDialog = new OptionDialogBuilder()
                        .setTitle(getString(R.string.signed_out_dialog_message))
                        .setMessage(getString(R.string.signed_out_dialog_info))
                        .build();
            } else {
                // A restored instance is removed and then shown again below under the same tag.
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(loggedOutDialog);
                transaction.commit();
            }

            loggedOutDialog.show(fm, "com.kevo.unikey.LOGGED_OUT_DIALOG_TAG");
        }
    }

    /**
     * Copies each array entry's resource id; an entry that is not a resource reference becomes -1.
     */
    private int[] getResourceIds(TypedArray res) {
        int[] results = new int[res.length()];
        for (int i = 0; i < res.length(); i++) {
            results[i] = res.getResourceId(i, -1);
        }
        return results;
    }

    /**
     * super is not called, so back does not finish the activity here. Only the navigator's
     * onFinished runs, and nothing happens while the navigator is null.
     */
    @Override
    public void onBackPressed() {
        if (navigationHelper != null) {
            navigationHelper.onFinished();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((KevoApplication) getApplication()).getMarketingActivityComponent().getInjector().inject(this);

        setContentView(R.layout.activity_marketing);

        final ViewPager pager;
        final WelcomePagerAdapter pagerAdapter;
        final StepperIndicator indicator;
        final StepperPageChangeListener stepperListener;

        // See if we kicked off the login from a deep link then add the URI to the activity.
        Intent startIntent = getIntent();
        Uri uri = startIntent.getData();

        Intent intent;
        ActionBar actionBar;

        actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        intent = new Intent(this, LoginActivity.class);
        // Forwards the deep-link URI so the login screen reached from the welcome pages receives
        // it; a missing URI is passed as null.
        intent.setData(uri);
        pager = (ViewPager) findViewById(R.id.view_pager);
        navigationHelper = new WelcomePageNavigator(this, pager, intent);

        TypedArray images = getResources().obtainTypedArray(R.array.splash_images);
        pagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager(), getResourceIds(images),
                navigationHelper, fragmentFactory);
        // The typed array is recycled once its ids are copied, and it is not read after this line.
        images.recycle();

        // Setup stepper indicator and page listeners.
        indicator = (StepperIndicator) findViewById(R.id.stepper_indicator);
        stepperListener = new StepperPageChangeListener(this, indicator);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(stepperListener);
        // The step count follows the adapter's page count, so the indicator and pager have the
        // same length.
        indicator.setStepCount(pagerAdapter.getCount());

        // On first creation the launch extras are used in place of saved state, so the logout flag
        // can come from the launching intent.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }

        showLoggedOutDialog(savedInstanceState);
    }
}
