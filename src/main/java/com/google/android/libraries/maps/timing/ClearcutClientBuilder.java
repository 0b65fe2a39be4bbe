/*
 * Client builder registered with ClearcutLogger.CLEARCUT_API; the Google API client machinery
 * calls it to create a ClearcutClient bound to the given looper and client settings.
 */
package com.google.android.libraries.maps.timing;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.libraries.maps.clearcut.ClearcutClient;

final class ClearcutClientBuilder extends Api.AbstractClientBuilder {
    public ClearcutClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options must be NoOptions, or the cast throws ClassCastException; nothing is read
        // from them.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        // The connection and failure callbacks are handed straight to the new client.
        return new ClearcutClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
