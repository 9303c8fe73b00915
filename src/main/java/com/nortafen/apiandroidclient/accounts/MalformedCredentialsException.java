/*
 * Checked exception with no fields, thrown by the AccountCredentials encoding helpers when given a
 * null string or array.
 */
package com.nortafen.apiandroidclient.accounts;

public class MalformedCredentialsException extends Exception {
}
