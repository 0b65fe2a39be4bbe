/*
 * Per-path checks for emulated or removable external storage on API 21 and later. Each returns
 * false when Environment throws IllegalArgumentException, which it does for a path that lies on no
 * known storage volume.
 */
package com.google.android.libraries.maps.util;

import android.annotation.TargetApi;
import android.os.Environment;

import java.io.File;

public final class ExternalStorage {
    @TargetApi(value=21)
    public static boolean isEmulated(File paramFile)
    {
        try
        {
            boolean bool = Environment.isExternalStorageEmulated(paramFile);
            return bool;
        }
        catch (IllegalArgumentException e) {
            return false;
        }
    }

    @TargetApi(value=21)
    public static boolean isRemovable(File paramFile)
    {
        try
        {
            boolean bool = Environment.isExternalStorageRemovable(paramFile);
            return bool;
        }
        catch (IllegalArgumentException e)
        {
            return false;
        }
        
    }

}
