/*
 * Checks whether a package holds the c2dm SEND permission and, if it does, whether the package
 * manager can resolve that package. A successful lookup records the resolved name in a shared
 * static field. When the permission is denied, hasSendPermission logs a warning and returns false;
 * otherwise it returns the result of isPackageInstalled.
 */
package com.google.android.libraries.maps.ha;

import android.content.pm.PackageManager;
import android.util.Log;

public final class PackageVerifier {
  /**
   * isPackageInstalled overwrites this on every successful lookup and leaves it unchanged when the
   * lookup throws.
   */
  public static String verifiedPackageName;

  public static boolean hasSendPermission(PackageManager packageManager, String packageName, String declaredName) {
    // A result of 0 is PackageManager.PERMISSION_GRANTED, so any other result takes the warning
    // path below.
    if (packageManager.checkPermission("com.google.android.c2dm.permission.SEND", packageName) == 0) {
      return isPackageInstalled(packageManager, packageName);
    }
    // The 56 is the combined length of the three literal fragments appended below: 27 + 10 + 19.
    StringBuilder sb = new StringBuilder(String.valueOf(packageName).length() + 56 + String.valueOf(declaredName).length());
    sb.append("Possible malicious package ");
    sb.append(packageName);
    sb.append(" declares ");
    sb.append(declaredName);
    sb.append(" without permission");
    Log.w("InstanceID", sb.toString());
    return false;
  }

  public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
    try {
      verifiedPackageName = packageManager.getApplicationInfo(packageName, 0).packageName;
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
