/*
 * Keeps one process-wide InstantAppsManager that is rebuilt whenever getInstance receives a
 * context resolving to a different object. It asks the platform package manager whether the
 * context's own package runs as an instant app.
 */
package com.google.android.libraries.maps.hc;

import android.content.Context;

import com.google.android.libraries.maps.hb.InstantAppsChecker;

public final class InstantAppsManager implements InstantAppsChecker {
  private static InstantAppsManager instance;
  private final Context context;
  private final boolean initialized;

  private InstantAppsManager(Context context) {
    this.context = context;
    this.initialized = true;
  }

  /**
   * synchronized so concurrent callers cannot each replace the shared instance at the same time.
   */
  public static synchronized InstantAppsManager getInstance(Context context) {
    Context resolvedContext = ContextResolver.resolve(context);
    InstantAppsManager instance = InstantAppsManager.instance;
    // Contexts are compared by reference, so an equal but distinct resolved context still causes a
    // new instance.
    if (instance == null || instance.context != resolvedContext || !instance.initialized) {
      InstantAppsManager.instance = new InstantAppsManager(resolvedContext);
    }
    return InstantAppsManager.instance;
  }

  @Override
  public final boolean isInstantApp() {
    // PackageManager.isInstantApp(String) exists only from API level 26.
    return this.isInstantAppPackage(this.context.getPackageName());
  }

  private final boolean isInstantAppPackage(String packageName) {
    return context.getPackageManager().isInstantApp(packageName);
  }
}
