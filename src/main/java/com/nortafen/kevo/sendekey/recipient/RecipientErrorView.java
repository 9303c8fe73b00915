/*
 * Lets the validator set or clear the email field's error; -1 clears it.
 */
package com.nortafen.kevo.sendekey.recipient;

interface RecipientErrorView
{
    void showError(int errorId);
}
