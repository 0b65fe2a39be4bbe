/*
 * Holds a static sink that is set to a new zzc when the class loads. Every other method has an
 * empty body, so init, reset, enable, disable and flush change nothing.
 */
package com.google.android.libraries.maps.debug;

import com.google.android.libraries.maps.gn.zzb;
import com.google.android.libraries.maps.gn.zzc;

public final class DebugHooks {
    public static zzb sink;

    public static final class Marker
    {
    }

    private DebugHooks()
    {
    }

    public static void init()
    {
    }

    public synchronized static void reset()
    {
    }

    public static void enable()
    {
    }

    public static void disable()
    {
    }

    public static void flush()
    {
    }

    static {
        // The six Marker objects are created and then dropped, so the sink assignment is the only
        // state this block leaves behind.
        new Marker();
        new Marker();
        new Marker();
        new Marker();
        new Marker();
        new Marker();
        sink = new zzc();
    }
}
