/*
 * Sends formatted messages to Android logcat under a fixed tag; logEnabled gates all output, while
 * debugEnabled also gates logDebug and is off by default.
 */
package com.veldavex.sdk.util;

import android.util.Log;

public class Logger {

    private static volatile boolean debugEnabled = false;
    private static volatile boolean logEnabled = true;


    private static void print(int priority, Throwable throwable, String format, Object... args) {
        if (!logEnabled) return;

        // String.format runs only when args are given, so a message without args is printed
        // verbatim, percent signs included.
        String text = (args.length > 0) ? String.format(format, args) : format;
        if (throwable != null) {
            // logThrowable passes a null format, so the exception message is used as the text
            // before the stack trace is appended.
            if (text == null) {
                text = throwable.getMessage();
            }
            text = String.format("%1$s\n%2$s", text, Log.getStackTraceString(throwable));
        }
        Log.println(priority, "Acme SDK", text);
    }

    public static void logDebug(String format, Object... args) {
        if (debugEnabled)
            print(Log.DEBUG, null, format, args);
    }

    public static void logThrowable(Throwable ex) {
        print(Log.ERROR, ex, null);
    }

    public static void logError(String format, Object... args) {
        print(Log.ERROR, null, format, args);
    }
}
