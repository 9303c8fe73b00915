package com.nortafen.kevo.sendekey;

import com.nortafen.kevo.sendekey.model.Ekey;

/**
 * On accept, the presenter calls exactly one of setEkey or showErrorDialog. Later calls move pages
 * or finish.
 */
public interface SendEkeyActivityView
{
    /**
     * Initializes eKey with given data.
     *
     * @param newEkey eKey with lockId set.
     */
    void setEkey(Ekey newEkey);

    /**
     * Indicates to the view that a new page should be shown.
     *
     * @param pageIndex The index of the next page to show.
     */
    void showPage(int pageIndex);

    /**
     * Shows an error dialog and likely terminates the Activity.
     */
    void showErrorDialog();

    /**
     * Inserts an additional page before the final send page.
     */
    void addConfirmationPage();

    /**
     * Terminates the view.
     */
    void finish();
}
