/*
 * Wraps construction of a DelegateLastClassLoader for a dex path, with the given loader as its
 * parent.
 */
package app.classloader;

import dalvik.system.DelegateLastClassLoader;

public final class ClassLoaderFactory {

    public static DelegateLastClassLoader createClassLoader(String dexPath, ClassLoader classloader) {
        return new DelegateLastClassLoader(dexPath, classloader);
    }
}
