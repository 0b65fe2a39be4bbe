/*
 * Static helpers that write messages to Android's log, under this class's simple name or a tag the
 * caller passes. Each method compares the fixed logLevel with the priority it writes at before it
 * formats anything.
 */
package app.util;

import android.util.Log;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
    public static final AnalyticsTracker instance = new AnalyticsTracker();
    public static final String TAG = AnalyticsTracker.class.getSimpleName();
    /**
     * 2 equals Log.VERBOSE, so every priority check below passes and all messages are written.
     */
    public static final int logLevel = 2;

    public static void logDebug(String msg, Object... param) {
        if (logLevel <= Log.DEBUG) {
            // Only this method formats with Locale.US; the others use the default locale, so
            // numbers can come out differently.
            String line = String.format(Locale.US, msg, param);
            Log.d(TAG, line);
        }
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String msg, Object... param) {
        if (logLevel <= Log.ERROR) {
            String line = String.format(msg, param);
            Log.e(TAG, line);
        }
    }

    public static void logInfo( String msg) {
        if (logLevel <= Log.INFO) {
            Intrinsics.checkNotNull(msg);
            Log.i(TAG, msg);
        }
    }

    public static void logFormattedInfo(String msg, Object... param) {
        if (logLevel <= Log.INFO) {
            String line = String.format(msg, param);
            Log.i(TAG, line);
        }
    }
}
