/*
 * Shows fragments from a list the caller supplies, one at a time in a container: each navigation
 * replaces the current fragment in a transaction and records the new index, and the constructor
 * shows index 0. Unlike PageNavigator it creates nothing, so each index shows the same fragment
 * instance every time.
 */
package com.nortafen.kevo.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nortafen.analytics.Logger;
import com.nortafen.kevo.R;

import java.util.List;

/**
 * Surfaces Fragments to navigate through a list of Pages.
 */
public class SimplePageNavigator {

    private FragmentManager fragmentManager;
    private int containerId;
    private List<Fragment> fragments;
    private int currentPage = 0;

    public SimplePageNavigator(FragmentManager fragmentManager, int containerId, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        navigateToPage(0);
    }

    public boolean navigateNext() {
        synchronized (this) {
            // Returns false once the last fragment is shown, leaving the index unchanged.
            return navigateToPage(getCurrentPage() + 1);
        }
    }

    public boolean navigateToPage(int pageNumber) {
        synchronized (this) {
            // Sanity check
            if (pageNumber < 0 || pageNumber >= fragments.size()) {
                return false;
            }

            Logger.logError("Navigating to page " + pageNumber + "/" + (fragments.size() - 1));

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Animate up / down
            if (pageNumber != 0) {
                // Every page except 0 slides in the same way, backward moves included; page 0 gets
                // no custom animation.
                transaction.setCustomAnimations(R.animator.slide_page_in, R.animator.slide_page_out);
            }

            transaction.replace(containerId, fragments.get(pageNumber)).commitAllowingStateLoss();

            currentPage = pageNumber;
            return true;
        }
    }

    public int getCurrentPage() {
        synchronized (this) {
            return currentPage;
        }
    }

}
