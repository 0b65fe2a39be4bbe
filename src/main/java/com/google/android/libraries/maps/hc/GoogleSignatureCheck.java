/*
 * Reports whether the package "com.google.android.gms" is installed and signed with a key that
 * GoogleSignatureVerifier accepts. A missing package returns false with no log entry. A rejected
 * signature logs an error under the tag "InstantAppsApi" and returns false.
 */
package com.google.android.libraries.maps.hc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.GoogleSignatureVerifier;

final class GoogleSignatureCheck {
  public static boolean isGmsSignatureValid(Context context) {
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packageInfo;
    try {
      // 64 requests the package signatures
      packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    if (!GoogleSignatureVerifier.getInstance(context).isGooglePublicSignedPackage(packageInfo)) {
      String packageName = String.valueOf(packageInfo.packageName);
      // The bare prefix is logged when the name is empty; a null name becomes "null" through
      // String.valueOf, so it still gets appended.
      String str = packageName.length() != 0 ? "Incorrect signature for package ".concat(packageName) : new String("Incorrect signature for package ");
      Log.e("InstantAppsApi", str);
      return false;
    }
    return true;
  }
}
