/*
 * Reports the process's peak resident memory in kilobytes by reading /proc/self/status and parsing
 * its VmHWM line. Any read or parse failure is logged with a stack trace and yields -1.0. A parsed
 * zero is also logged, but it is still returned.
 */
package com.google.android.libraries.maps.gt;

import com.google.android.libraries.maps.in.StackDepth;
import com.google.android.libraries.maps.in.StackLogger;
import com.google.android.libraries.maps.iw.FileSources;
import com.google.android.libraries.maps.jo.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PeakMemoryReader {
    private final String procStatusPath = "/proc/self/status";

    public final double readPeakMemoryKb() {
        String statusData;
        try {
            // The whole status file is read as bytes and decoded with the platform default
            // charset.
            statusData = new String(FileSources.asByteSource(new File(this.procStatusPath)).read());
        } catch (IOException | IllegalArgumentException e) {
            statusData = "";
            StackLogger.INSTANCE.withStackTrace(StackDepth.LARGE);
            DebugLog.log(e.getMessage());
            DebugLog.log(statusData);
            return -1.0d;
        }
        try {
            // A line such as "VmHWM:   123456 kB" yields 123456.0.
            Matcher hwmMatcher = Pattern.compile("VmHWM:\\s*(\\d+)\\s*kB").matcher(statusData);
            if (!hwmMatcher.find()) {
                throw new IllegalArgumentException("invalid proc status");
            }
            // The group holds only digits, but a NumberFormatException, being an
            // IllegalArgumentException, would still land in the catch below.
            double result = Double.parseDouble(hwmMatcher.group(1));
            if (result == 0.0d) {
                StackLogger.INSTANCE.withStackTrace(StackDepth.LARGE);
                DebugLog.log(statusData);
            }
            return result;
        } catch (IllegalArgumentException e) {
            StackLogger.INSTANCE.withStackTrace(StackDepth.LARGE);
            DebugLog.log(e.getMessage());
            DebugLog.log(statusData);
            return -1.0d;
        }
    }
}
