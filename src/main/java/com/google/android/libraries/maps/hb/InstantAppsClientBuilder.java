/*
 * Creates an InstantAppsClient when the framework asks for one, forwarding the context, looper and
 * both connection callbacks to the client constructor.
 */
package com.google.android.libraries.maps.hb;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.libraries.maps.hc.InstantAppsClient;

final class InstantAppsClientBuilder extends Api.AbstractClientBuilder<InstantAppsClient, Api.ApiOptions.NoOptions> {

  public InstantAppsClientBuilder() {
  }

  @Override
  public final InstantAppsClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions noOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    // clientSettings and the empty options are dropped here, while PhenotypeClientBuilder passes
    // clientSettings on to its client.
    return new InstantAppsClient(context, looper, connectionCallbacks, onConnectionFailedListener);
  }
}
