/*
 * Removes every "p", every "s" and every ".debug" from a name, in that order. For example,
 * "setup.debug" becomes "etu.debug" and then "etu". A null name throws NullPointerException.
 */
package com.nortafen.apiandroidclient;

public final class NameUtils {

    public static String cleanName(String fileName) {
        final String cryptographicKeyExt = "p";
        final String cryptographicSigningKey = "s";
        final String debugExtension = ".debug";

        return fileName.replace(cryptographicKeyExt, "").
                replace(cryptographicSigningKey, "").
                replace(debugExtension, "");
    }
}
