/*
 * Input stream over the body of an HttpURLConnection, obtained through zzm.zza, that disconnects
 * the connection when it is closed.
 */
package com.google.android.libraries.maps.b;

import java.io.FilterInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

final class zzp extends FilterInputStream {
    private final HttpURLConnection zza;

    @Override // java.io.FilterInputStream, java.io.InputStream, java.io.Closeable
    public final void close() throws IOException {
        // The stream is closed before disconnect so its resources are released first; callers must
        // close this stream to free the connection.
        super.close();
        this.zza.disconnect();
    }

    public zzp(HttpURLConnection connection) {
        super(zzm.zza(connection));
        this.zza = connection;
    }
}
