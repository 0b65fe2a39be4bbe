/*
 * Resolves named subdirectories for cache and test data, and deletes file trees. getDir can first
 * wait on the shared pendingInit task. It then prefers the parent of the app's external files
 * directory when the caller allows it and the storage state is "mounted". Otherwise it uses the
 * app-private directory from Context.getDir. getTestDataDir always passes true for the
 * internal-only flag.
 */
package com.google.android.libraries.maps.util;

import android.content.Context;
import android.os.Environment;

import com.google.android.libraries.maps.util.zzk;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class CacheDirs {
    public static FutureTask<Void> pendingInit;

    static {
        new zzk();
        pendingInit = null;
    }

    public static File getTestDataDir(Context paramContext)
    {
        return getDir(paramContext, true, "testdata", true);
    }

    public static File getInternalCacheDir(Context paramContext)
    {
        return paramContext.getCacheDir();
    }

    public static File getCacheDir(Context paramContext, boolean paramBoolean)
    {
        return getDir(paramContext, paramBoolean, "cache", true);
    }

    /**
     * Deletes depth-first, because a directory has to be empty before delete can remove it. A null
     * listFiles result skips the children, and failed deletes are ignored.
     */
    public static void deleteRecursively(File file)
    {
        if (!file.exists())
            return;
        if (file.isDirectory())
        {
            if ((file.exists()) && (file.isDirectory()))
            {
                File[] files = file.listFiles();
                if (files != null)
                    for (File file2 : files)
                        deleteRecursively(file2);
            }
        }
        file.delete();
    }

    /**
     * paramBoolean1 true forces internal storage. paramBoolean2 true waits for pendingInit first.
     * paramString is the child name under the chosen root.
     */
    public static File getDir(Context paramContext, boolean paramBoolean1, String paramString, boolean paramBoolean2)
    {
        if (paramBoolean2)
            try
            {
                // pendingInit must be assigned before a call with paramBoolean2 true. get blocks
                // until that task ends, and if the wait is interrupted or the task fails, the
                // exception goes to zza and the lookup goes on.
                pendingInit.get();
            }
            catch (InterruptedException | ExecutionException e)
            {
                com.google.android.libraries.maps.jl.zza.zza.zza(e);
            }
        File file;
        if ((!paramBoolean1) && (Environment.getExternalStorageState().equals("mounted")))
            file = getStorageRoot(getExternalFilesDir(paramContext));
        else
            file = null;
        File dir = file;
        // This branch covers internal-only requests, unmounted storage and a null external
        // directory.
        if (file == null)
            dir = paramContext.getDir("", 0); 
        return new File(dir, paramString);
    }
    
    public static File getStorageRoot(File file)
    {
        // For example, /x/files becomes /x, while /x/other or null is returned unchanged.
        if ((file != null) && (file.getName().equals("files")))
            return file.getParentFile();
        return file;
    }
    
    private static File getExternalFilesDir(Context context)
    {
        try
        {
            return context.getExternalFilesDir(null);
        }
        catch (Exception e)
        {
            return null;
        }
    }

}
