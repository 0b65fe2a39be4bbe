/*
 * Exposes a zero constant. release and setup do nothing, and loading the class builds one
 * ArrayList that is then dropped.
 */
package com.google.android.libraries.maps.util;

import java.util.ArrayList;

public final class EmptyHolder {
    public static final int ZERO = 0;

    static {
        new ArrayList<>();
    }

    public static void release()
    {
    }


    public static void setup()
    {
    }

}
