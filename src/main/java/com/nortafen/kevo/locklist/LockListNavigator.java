/*
 * Callbacks for showing and hiding a loading state and reporting an int error.
 */
package com.nortafen.kevo.locklist;

public interface LockListNavigator
{

    void showLoading();

    void showError(int error_no_email_accounts);

    void hideLoading();
}
