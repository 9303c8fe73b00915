package com.nortafen.kevo.sendekey;

import com.nortafen.util.callback.Callback;

/**
 * accept receives the view; onSendProgress advances through the pages after each one finishes.
 */
interface SendEkeyPresenter extends Callback<SendEkeyActivityView>
{
    /**
     * Called by view when the current page has finished.
     *
     * @param senderType access type of the eKey.
     * @param pageCount  total number of pages in the current set.
     */
    void onSendProgress(String senderType, int pageCount);
}
