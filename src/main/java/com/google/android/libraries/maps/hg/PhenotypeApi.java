/*
 * Builds a "Phenotype.API" descriptor from a client key and PhenotypeClientBuilder when the class
 * is first initialized. Package URI lookups are delegated to PhenotypeUris. The Api and
 * PhenotypeApiImpl objects built in the static block are not stored.
 */
package com.google.android.libraries.maps.hg;

import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.libraries.maps.hh.PhenotypeApiImpl;
import com.google.android.libraries.maps.hh.PhenotypeClient;
import com.google.android.libraries.maps.id.PhenotypeUris;

public final class PhenotypeApi {

  public static final int API_VERSION = 0;

  private static final Api.ClientKey<PhenotypeClient> CLIENT_KEY = new Api.ClientKey<>();

  private static final Api.AbstractClientBuilder<PhenotypeClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new PhenotypeClientBuilder();

  static {
    new Api<>("Phenotype.API", CLIENT_BUILDER, CLIENT_KEY);
    new PhenotypeApiImpl();
  }

  public static Uri getPhenotypeUri(String packageName) {
    return PhenotypeUris.getUri(packageName);
  }
}
