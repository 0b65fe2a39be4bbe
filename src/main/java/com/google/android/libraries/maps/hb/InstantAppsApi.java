/*
 * Builds an "InstantApps.API" descriptor from a client key and builder when the class is first
 * initialized. It also hands out the shared InstantAppsManager as the checker for a context. The
 * Api and InstantAppsApiImpl objects created in the static block are not kept in any field.
 */
package com.google.android.libraries.maps.hb;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.libraries.maps.hc.InstantAppsApiImpl;
import com.google.android.libraries.maps.hc.InstantAppsClient;
import com.google.android.libraries.maps.hc.InstantAppsManager;

public final class InstantAppsApi {

  public static final int API_VERSION = 0;
  private static final Api.ClientKey<InstantAppsClient> CLIENT_KEY = new Api.ClientKey<>();

  private static final Api.AbstractClientBuilder<InstantAppsClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new InstantAppsClientBuilder();

  static {
    new Api<>("InstantApps.API", CLIENT_BUILDER, CLIENT_KEY);
    new InstantAppsApiImpl();
  }

  /**
   * Callers get one shared instance, which is replaced whenever the resolved context changes.
   */
  public static InstantAppsChecker getChecker(Context context) {
    return InstantAppsManager.getInstance(context);
  }
}
