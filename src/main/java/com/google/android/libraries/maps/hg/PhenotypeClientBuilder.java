/*
 * Creates a PhenotypeClient when the framework asks for one, forwarding the context, looper,
 * client settings and both connection callbacks to the client constructor.
 */
package com.google.android.libraries.maps.hg;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.libraries.maps.hh.PhenotypeClient;

final class PhenotypeClientBuilder extends Api.AbstractClientBuilder<PhenotypeClient, Api.ApiOptions.NoOptions> {

  public PhenotypeClientBuilder() {
  }

  @Override
  public final PhenotypeClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions noOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    // Only the empty NoOptions argument is dropped; unlike the instant-apps builder,
    // clientSettings reaches the client.
    return new PhenotypeClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }
}
