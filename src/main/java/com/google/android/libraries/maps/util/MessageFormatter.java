/*
 * Formats log messages with String.format. If formatting throws, it builds a fallback text
 * instead, listing the template, each argument and the exception. log builds a zzn from its inputs
 * and bumps a shared volatile call counter.
 */
package com.google.android.libraries.maps.util;

import com.google.android.libraries.maps.util.zzn;

import java.util.concurrent.TimeUnit;

public final class MessageFormatter {
    public static final int ZERO = 0;
    private static volatile int callCount = 0;

    static {
        TimeUnit.MILLISECONDS.toNanos(1L);
    }

    /**
     * Renders null as "null" and falls back to the class name if toString throws, so building the
     * fallback message cannot fail a second time.
     */
    private static String safeToString(Object paramObject)
    {
        if (paramObject == null)
            return "null";
        try
        {
            return String.valueOf(paramObject);
        }
        catch (Exception e)
        {
            return paramObject.getClass().getName();
        }
    }

    public static void noop()
    {
    }

    public static String format(String template, Object... args)
    {
        String formattedMessage;
        try {
            formattedMessage = String.format(template, args);
        } catch (Exception e) {
            // Every argument is followed by ", ", including the last. For example, format("%d",
            // "x") yields "Error formatting log message: %d: [x, ]: " followed by the exception
            // text.
            StringBuilder builder = new StringBuilder();
            builder.append("Error formatting log message: ");
            builder.append(template);
            builder.append(": [");
            if (args != null) {
                for (Object arg : args) {
                    builder.append(safeToString(arg));
                    builder.append(", ");
                }
            }
            builder.append("]: ");
            builder.append(safeToString(e));
            formattedMessage = builder.toString();
        }
        return formattedMessage;
    }

    public static void log(String template, Object... args) {
        new zzn(template, args);
        increment();
    }

    public static void increment() {
        callCount++;
    }
}
