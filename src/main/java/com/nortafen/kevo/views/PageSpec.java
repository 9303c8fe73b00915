package com.nortafen.kevo.views;

import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.fragments.ActionListener;

/** Define a page to be traversed by the PageNagivator. */
public class PageSpec {

    private Class<? extends ActionFragment> fragmentClass;

    private ActionListener args;


    /**
     * fragmentClass needs a public no-arg constructor for PageNavigator; args is passed to the
     * fragment's setListener.
     */
    public PageSpec(Class<? extends ActionFragment> fragmentClass, ActionListener args) {
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    Class<? extends ActionFragment> getFragmentClass() {
        return fragmentClass;
    }

    ActionListener getArgs() {
        return args;
    }
}
