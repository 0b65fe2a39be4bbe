package com.garnolio.marsaBaghush;

/**
 * The build's constants, which the Android build would generate in the app's namespace: this is
 * the release build.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
