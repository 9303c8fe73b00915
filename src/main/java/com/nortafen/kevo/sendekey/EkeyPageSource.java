package com.nortafen.kevo.sendekey;

import com.nortafen.kevo.fragments.ActionFragment;

/**
 * Supplies the pages shown by the eKey pager.
 */

public interface EkeyPageSource
{
    /**
     * Returns a fragment for supplying page data.
     */
    ActionFragment getPage(int position);

    /**
     * Size of fragment collection.
     */
    int getPageCount();
}
