package com.google.android.libraries.maps.hj;

public final class TimeConverter {
    // Shifts a timestamp from the source clock's base onto the target clock's base.
    public static long convertTime(TimeSource from, long timeNanos) {
        // For example, source 1000, target 5000 and input 1200 give 5200.
        return timeNanos - from.sourceTime() + from.targetTime();
    }
}
