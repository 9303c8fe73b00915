/*
 * Shows one fragment at a time in a container, picked by index from a list of PageSpecs. A page's
 * fragment is built on its first visit from the spec's class and given the Bundle, this navigator
 * and the spec's listener; it is then cached by index, so later visits reuse it. Each navigation
 * replaces the container's contents in a transaction with a slide animation and records the new
 * index, and the constructor starts at page 0.
 */
package com.nortafen.kevo.views;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nortafen.analytics.Logger;
import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Surfaces Fragments to navigate through a list of Pages.
 */
public class PageNavigator {

    private FragmentManager fragmentManager;
    private int containerId;
    private List<ActionFragment> fragments;
    private List<PageSpec> pages;
    /**
     * Index of the last page shown; a failed navigation leaves it unchanged.
     */
    private int currentPage = 0;

    public PageNavigator(FragmentManager fragmentManager, int containerId, List<PageSpec> pages, Bundle arguments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.pages = pages;
        this.fragments = new ArrayList<>(this.pages.size());
        navigateToPage(0, arguments);
    }

    /**
     * Gets the current active fragment.
     */
    public ActionFragment getCurrentFragment() {
        synchronized (this) {
            // Throws IndexOutOfBoundsException if no page was ever shown, for example when the
            // pages list is empty and the constructor's navigation returned false.
            return fragments.get(getCurrentPage());
        }
    }

    @Deprecated
    public boolean navigateToPage(int pageNumber, Bundle arguments) {
        synchronized (this) {
            // Sanity check
            if (pageNumber < 0 || pageNumber >= pages.size()) {
                return false;
            }

            Logger.logError("Navigating to page " + pageNumber + "/" + (pages.size() - 1));
            ActionFragment fragment;
            // Arguments reach a fragment only when it is created here; a cached fragment is shown
            // again with its first Bundle, and the new one is ignored.
            if (pageNumber >= fragments.size() || fragments.get(pageNumber) == null) {
                PageSpec spec = pages.get(pageNumber);
                Class<? extends ActionFragment> fragmentClass = spec.getFragmentClass();
                try {
                    fragment = fragmentClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    Logger.logFailure("Unable to instantiate fragment.", e);
                    return false;
                }
                fragment.setArguments(arguments);
                fragment.setView(this);
                fragment.setListener(spec.getArgs());

                // Pad skipped pages when the index lies past the end of the list
                while (fragments.size() < pageNumber) {
                    fragments.add(null);
                }
                // Example: with one cached fragment, jumping to page 3 pads indices 1 and 2 with
                // null and appends at 3; visiting page 1 later fills its null slot via set.
                if (pageNumber < fragments.size()) {
                    fragments.set(pageNumber, fragment);
                } else {
                    fragments.add(pageNumber, fragment);
                }
            } else {
                fragment = fragments.get(pageNumber);
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Animate up / down
            if (pageNumber < currentPage) {
                // Going back, e.g. from 2 to 1, slides upward, and going forward slides in;
                // showing page 0 while already at 0, as the constructor does, gets no custom
                // animation.
                transaction.setCustomAnimations(R.animator.slide_page_up_in, R.animator.slide_page_up_out);
            } else if (pageNumber != 0) {
                transaction.setCustomAnimations(R.animator.slide_page_in, R.animator.slide_page_out);
            }

            // commitAllowingStateLoss lets navigation run even after the host saved its state, but
            // the change may then be lost on restore.
            transaction.replace(containerId, fragment).commitAllowingStateLoss();

            currentPage = pageNumber;
            return true;

        }
    }

    public boolean navigateNext(Bundle arguments) {
        synchronized (this) {
            // Returns false at the last page; the nested synchronized call works because Java
            // monitors are reentrant.
            return navigateToPage(getCurrentPage() + 1, arguments);
        }
    }

    public int getCurrentPage() {
        synchronized (this) {
            return currentPage;
        }
    }
}
