/*
 * Static logging facade that writes to android.util.Log under one tag, prefixing each message with
 * the class name of the code that called it. Every public method first checks enabled; nothing in
 * this class sets it to true, so by default nothing is logged and the stack walk never runs.
 */
package com.nortafen.support.logging;

import android.util.Log;

public class Logger {
    private static boolean enabled = false;


    /**
     * Walks the current stack past the run of Logger frames and returns the first frame after it;
     * for a call from a method in class A through info and prefixWithCaller, that is A's class
     * name. Throws IllegalStateException if no frame follows a Logger frame.
     */
    private static String callerName() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        boolean sawLogger = false;
        for (StackTraceElement elem : stack)
            if (Logger.class.getCanonicalName().equals(elem.getClassName())) {
                sawLogger = true;
            } else if (sawLogger) {
                return elem.getClassName();
            }
        throw new IllegalStateException();
    }

    /**
     * Calls describe only when enabled, so the rendering work is skipped otherwise; verbose then
     * checks again and adds the caller prefix.
     */
    public static void logDescribable(Describable message) {
        if (enabled) {
            verbose(message.describe());
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e("UKP", prefixWithCaller(message));
        }
    }

    public static void wtf(String message, Throwable doublyTooHard) {
        if (enabled) {
            Log.wtf("UKP", prefixWithCaller(message));
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i("UKP", prefixWithCaller(message));
        }
    }

    public static void verbose(String message) {
        if (enabled) {
            Log.v("UKP", prefixWithCaller(message));
        }
    }

    private static String prefixWithCaller(String message) {
        return callerName() + ": " + message;
    }
}
