package com.nortafen.kevo.locksetup;

/**
 * Maps error codes to error messages.
 */
interface ErrorStringProvider {
    /**
     * Lookup the error code and return the corresponding error message.
     *
     * @param errorCode the error code
     * @return an error message
     */
    String getErrorString(int errorCode);
}
