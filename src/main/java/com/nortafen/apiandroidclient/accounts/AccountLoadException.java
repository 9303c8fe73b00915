/*
 * Checked exception with no fields; AccountRequestSigner catches it from getAccounts and logs its
 * message.
 */
package com.nortafen.apiandroidclient.accounts;

public class AccountLoadException extends Exception {
}
