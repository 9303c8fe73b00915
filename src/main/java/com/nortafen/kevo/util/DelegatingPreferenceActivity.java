/*
 * Makes a PreferenceActivity use AppCompat by passing content views, menu inflation, title and
 * lifecycle calls to an AppCompatDelegate. Subclasses call setContentView as usual, and the
 * delegate owns the content.
 */
package com.nortafen.kevo.util;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

// Routes the activity's content and lifecycle calls through an AppCompat delegate.
public abstract class DelegatingPreferenceActivity extends PreferenceActivity {

    private AppCompatDelegate delegate;

    /**
     * The delegate is created lazily on first use, with a null callback, and the same instance is
     * reused for the activity's lifetime.
     */
    private AppCompatDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = AppCompatDelegate.create(this, null);
        }
        return this.delegate;
    }

    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().addContentView(view, layoutParams);
    }

    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getDelegate().onConfigurationChanged(configuration);
    }

    /**
     * installViewFactory and the delegate's onCreate run before super.onCreate, so the AppCompat
     * view factory is in place before any view is inflated.
     */
    protected void onCreate(Bundle bundle) {
        getDelegate().installViewFactory();
        getDelegate().onCreate(bundle);
        super.onCreate(bundle);
    }

    /**
     * The teardown and post-lifecycle hooks call super first and forward to the delegate
     * afterwards.
     */
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getDelegate().onPostCreate(bundle);
    }

    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    /**
     * The new title is also handed to the delegate, so the AppCompat action bar shows it.
     */
    protected void onTitleChanged(CharSequence charSequence, int i) {
        super.onTitleChanged(charSequence, i);
        getDelegate().setTitle(charSequence);
    }

    /**
     * These overrides skip the PreferenceActivity content setters entirely and let the delegate
     * place the view.
     */
    public void setContentView(int i) {
        getDelegate().setContentView(i);
    }

    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
    }
}
