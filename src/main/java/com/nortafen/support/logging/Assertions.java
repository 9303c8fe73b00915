package com.nortafen.support.logging;

public class Assertions {
    /**
     * Call this from any cases that SHOULD NOT be possible in your code.
     */
    public static void reportUnknown() {
        reportError(null);
    }

    public static void reportError(Throwable t){

    }

    public static boolean ensure(boolean condition) {
        if (!condition) {
            Assertions.reportUnknown();
            return false;
        }
        return true;
    }
}
